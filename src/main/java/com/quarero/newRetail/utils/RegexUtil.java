package com.quarero.newRetail.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** 8 to 16 characters with letters and digits. */
    public static boolean isPassword3(String password) {
        return password != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!@#$%^&*._-]{8,16}$", password);
    }
}
