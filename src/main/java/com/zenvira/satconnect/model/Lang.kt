/*
 * Lists the supported interface languages with their display names and locales, and maps a
 * locale's language code to an entry and an entry to its list index.
 */
package com.zenvira.satconnect.model

import java.util.Locale

enum class Lang(val v: String, val locale: Locale) {

    EN("English", Locale.ENGLISH),
    FR("Français", Locale.FRENCH),
    DE("Deutsch", Locale.GERMAN),
    NL("Nederlands", Locale("nl"));

    companion object {
        fun fromLocale(locale: Locale): Lang {

            // Any language code other than fr, en, nl or de falls back to EN.
            return when (locale.language) {
                "fr" -> FR
                "en" -> EN
                "nl" -> NL
                "de" -> DE
                else -> {
                    EN
                }
            }
        }

        /**
         * Returns the declaration index, e.g. DE gives 2. The trailing 0 is reached only if no
         * entry matches.
         */
        fun getPosition(lang: Lang): Int {

            Lang.values().forEachIndexed { id, value ->
                run {
                    if (value == lang) {
                        return id

                    }
                }
            }

            return 0
        }

    }


}
