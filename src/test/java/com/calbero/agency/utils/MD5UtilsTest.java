package com.calbero.agency.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilsTest {

    /** The token refresh's securityCode: 32 lower-case hex digits of the UTF-8 text's MD5. */
    @Test
    public void hashIsLowerHexMd5OfUtf8() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.hash(""));
        assertEquals("bd85802bb8f66304fb2e0ae811f1903e", MD5Utils.hash("tok-1zhangsan1700000000"));
        assertEquals("3132a6595287cd3b157b6a123e211819", MD5Utils.hash("经纪人"));
    }
}
