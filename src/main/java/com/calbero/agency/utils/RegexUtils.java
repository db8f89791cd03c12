/*
 * Regex checks for input fields, plus an emoji test for single chars. Every matcher goes through
 * isMatch, which rejects null and empty input.
 */
package com.calbero.agency.utils;

import java.util.regex.Pattern;

/**
 * 输入校验用的正则
 */
public class RegexUtils {

    /** 纯数字 */
    private static final String REGEX_NUM = "^\\d+$";
    /** 大陆手机号：1开头的11位数字 */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /** 大陆固话：区号0开头3-4位，可用-或空格隔开，号码7-8位 */
    private static final String REGEX_TEL = "^0\\d{2,3}[- ]?\\d{7,8}$";
    /** 非+86固话：6-20位数字或- */
    private static final String REGEX_TEL_N86 = "^[0-9-]{6,20}$";

    public static boolean isNum(String input) {
        return isMatch(REGEX_NUM, input);
    }

    public static boolean isMobileSimple(String input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isTelSimple(String input) {
        return isMatch(REGEX_TEL, input);
    }

    public static boolean isTelSimpleN86(String input) {
        return isMatch(REGEX_TEL_N86, input);
    }

    /**
     * 是否为表情字符（代理对的一半或常见符号区的字符）
     */
    public static boolean isEmojiCharacter(char c) {
        // Any surrogate counts, so a character above U+FFFF is flagged through either half of its
        // pair. The other values are tested against the listed ranges and single chars.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x203C || c == 0x2049 || c == 0x3030 || c == 0x303D || c == 0xFE0F;
    }

    public static boolean isMatch(String regex, String input) {
        // Pattern.matches requires the whole input to match, and it compiles the regex on each
        // call. Null or empty input returns false before any compiling.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
