package com.zk.common.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host platform: replaces every ${key} with its message for the install language,
 * from the bundles named in the i18n.bundles setting (the host's and the module's); unknown keys
 * stay as they are.
 */
public class PageUtil {

    private static final Pattern KEY = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)\\}");

    public static String i18n(String text) {
        if (text == null) {
            return null;
        }
        String[] language = EnvironmentUtil.getInstallLanguage().split("_");
        Locale locale = language.length > 1 ? new Locale(language[0], language[1]) : new Locale(language[0]);
        Matcher matcher = KEY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, Matcher.quoteReplacement(message(matcher.group(1), locale, matcher.group())));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static String message(String key, Locale locale, String unknown) {
        for (String name : PropertiesUtil.getValue("i18n.bundles").split(",")) {
            try {
                ResourceBundle bundle = ResourceBundle.getBundle(name.trim(), locale,
                        ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
                if (bundle.containsKey(key)) {
                    return bundle.getString(key);
                }
            } catch (MissingResourceException e) {
                // a bundle without this language is skipped
            }
        }
        return unknown;
    }
}
