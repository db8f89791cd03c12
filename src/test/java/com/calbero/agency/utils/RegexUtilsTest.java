/*
 * Pins the RegexUtils checks for phone fields, emoji characters and a digit-run rule, with sample
 * inputs on both sides of each rule.
 */
package com.calbero.agency.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

    /** The phone checks of the customer/contact forms and the keyword type of the searches. */
    @Test
    public void phoneAndKeywordRules() {
        assertTrue(RegexUtils.isNum("13800138000"));
        assertFalse(RegexUtils.isNum("138a"));
        // An empty string is not a number.
        assertFalse(RegexUtils.isNum(""));
        assertTrue(RegexUtils.isMobileSimple("13800138000"));
        // Ten digits fail, and so does a leading 2, so only the 11-digit number starting with 1
        // passes.
        assertFalse(RegexUtils.isMobileSimple("1380013800"));
        assertFalse(RegexUtils.isMobileSimple("23800138000"));
        assertTrue(RegexUtils.isTelSimple("021-62345678"));
        assertTrue(RegexUtils.isTelSimple("02162345678"));
        // A bare local number without an area code fails, and the dash after the area code is
        // optional.
        assertFalse(RegexUtils.isTelSimple("62345678"));
        assertTrue(RegexUtils.isTelSimpleN86("852-2345678"));
        assertFalse(RegexUtils.isTelSimpleN86("12345"));
        // Index 1 is the low surrogate of a pair, and that single char still counts as emoji.
        assertTrue(RegexUtils.isEmojiCharacter("\uD83D\uDE00".charAt(1)));
        assertTrue(RegexUtils.isEmojiCharacter('\u2600'));
        assertFalse(RegexUtils.isEmojiCharacter('张'));
        // the follow-up text rule: no run of 7 digits
        assertTrue(RegexUtils.isMatch(".{0,}\\d{7}.{0,}", "电话1234567"));
        assertFalse(RegexUtils.isMatch(".{0,}\\d{7}.{0,}", "电话123456"));
    }
}
