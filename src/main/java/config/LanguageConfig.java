/*
 * A global, mutable language code that stays "zh" until something assigns another value.
 */
package config;

/**
 * Language code of the app's texts ("zh", "en" or "tw"), set from R.string.lang at start.
 */
public class LanguageConfig {
    public static String language = "zh";
}
