/*
 * Checks user input and H5 page addresses against fixed patterns. Each method returns false for
 * null before matching, and Pattern.matches must match the whole string.
 */
package com.quarero.newRetail.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** 8 to 16 characters with letters and digits. */
    public static boolean isPassword3(String password) {
        // The lookaheads demand at least one letter and one digit, and only letters, digits and
        // !@#$%^&*._- are allowed: "abc12345" passes, while "abcdefgh" and any text with a space
        // fail.
        return password != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!@#$%^&*._-]{8,16}$", password);
    }

    /** An H5 page with the tab bar: the H5 root (with its time stamp) or one of the tab pages. */
    public static boolean isHomeUrl(String url) {
        // The host can be anything; after JACH5 come an optional slash, an optional "?" with
        // digits and an optional tab hash, so ".../JACH5/?123#/wit" matches but "#/wit/carChoose"
        // does not.
        return url != null && Pattern.matches("^https?://[^/]+/JACH5/?(\\?\\d*)?(#/(recommend|wit|lovecarIndex/#/lovecar|myindex))?$", url);
    }

    /** The H5 home (root or the discovery page), whose load ends the start-up wait. */
    public static boolean isHomeDismissLoading(String url) {
        return url != null && Pattern.matches("^https?://[^/]+/JACH5/?(\\?\\d*)?(#/recommend)?$", url);
    }

    /** The mall's own page, reached after its login redirect. */
    public static boolean isMallDismissLoading(String url) {
        return url != null && Pattern.matches("^https?://mall-gift\\.example/.*#/mall.*$", url);
    }

    public static boolean isMyIndex(String url) {
        // Because of endsWith, any text after "#/myindex" makes this false.
        return url != null && url.contains("/JACH5") && url.endsWith("#/myindex");
    }

    /** The car picker of the smart page. */
    public static boolean isWitCarChoose(String url) {
        return url != null && url.contains("/JACH5") && url.contains("#/wit/carChoose");
    }
}
