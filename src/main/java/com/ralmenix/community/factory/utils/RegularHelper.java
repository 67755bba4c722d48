/*
 * Accepts a password only when it is non-null and made of one or more ASCII letters or digits.
 */
package com.ralmenix.community.factory.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularHelper {

    // 密码只允许字母和数字
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]+$");

    public static boolean isValidPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
