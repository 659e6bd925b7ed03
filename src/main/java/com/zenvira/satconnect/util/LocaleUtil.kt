package com.zenvira.satconnect.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleUtil {
    /**
     * Makes [locale] the default and returns a context whose resources use it, for
     * attachBaseContext, so a recreated activity shows that language.
     */
    fun setLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
