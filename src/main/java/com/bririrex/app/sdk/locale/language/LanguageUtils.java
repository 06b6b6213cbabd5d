/*
 * Offers the fixed list of language names and picks a Locale from such a list.
 */
package com.bririrex.app.sdk.locale.language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Languages as "lang_COUNTRY" names, e.g. "zh_CN". */
public class LanguageUtils {
    /** The languages the brands of GlobalConfig.AppType are made in. */
    private static final String[] AVAILABLE = {"zh_CN", "en_US", "ru_RU"};

    public static ArrayList<String> getAvailableLanguages() {
        // A fresh list on each call, so a caller can change it without touching AVAILABLE.
        return new ArrayList<String>(Arrays.asList(AVAILABLE));
    }

    /** The phone's language when it is one of the list, else the list's first; the phone's for an empty list. */
    public static Locale getPreferredLocale(List<String> languages) {
        Locale phone = Locale.getDefault();
        if (languages == null || languages.isEmpty()) {
            return phone;
        }
        // Example: a phone set to zh_CN matches "zh_CN" and keeps its own locale. With the list
        // ["en_US","ru_RU"], the same phone falls back to the first entry and gets
        // Locale("en","US"). An entry without an underscore, such as "de", gives a language-only
        // locale.
        String name = phone.getLanguage() + "_" + phone.getCountry();
        if (languages.contains(name)) {
            return phone;
        }
        String[] parts = languages.get(0).split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
