/*
 * Saves the chosen locale as separate language and country strings in the private locale
 * preferences and rebuilds a Locale from them. When either part is missing, get falls back to the
 * Lang that matches the device's default locale.
 */
package com.zenvira.satconnect.db

import android.app.Activity
import android.content.Context

import com.zenvira.satconnect.model.Lang

import java.util.Locale

class LocaleDB {
    companion object {
        const val name: String = "locale"
        const val langKey: String = "lang"
        const val countryKey: String = "country"

        fun put(context: Context, locale: Locale) {
            val sharedPreference = context.getSharedPreferences(name, Activity.MODE_PRIVATE)

            val editor = sharedPreference.edit()

            editor.putString(langKey, locale.language)
            editor.putString(countryKey, locale.country)
            editor.apply()
        }

        fun get(context: Context): Locale {
            val sharedPreferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE)
            val language = sharedPreferences.getString(langKey, null)
            val country = sharedPreferences.getString(countryKey, null)

            // Both parts must be present, so a saved language without a country still takes the
            // default path.
            return if (language != null && country != null) {
                Locale(language, country)
            } else {
                Lang.fromLocale(Locale.getDefault()).locale
            }

        }
    }
}
