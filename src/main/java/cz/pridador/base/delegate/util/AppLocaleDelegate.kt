/*
 * Applies the locale stored on the current user to the app instead of the device locale. The
 * application component injects a lazy user repository at construction, and the locale is read
 * from it once, on first use. changeAppLocale writes that locale into the given configuration and
 * the resources, and getActivityContext returns a context wrapped around it. Both also set the JVM
 * default locale.
 */
package cz.pridador.base.delegate.util

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build.VERSION_CODES
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.ktx.isPreNougat
import app.di.ComponentInjector
import dagger.Lazy
import user.UserRepository
import java.util.Locale
import javax.inject.Inject

/**
 * The application context must implement ComponentInjector.ComponentFactory, or this cast throws during
 * construction.
 */
class AppLocaleDelegate(private val context: Context) {
    init {
        val activity = context.applicationContext
        (activity as ComponentInjector.ComponentFactory).run { getComponent(this).inject(this@AppLocaleDelegate) }
    }

    @Inject
    internal lateinit var userCommonRepository: Lazy<UserRepository<*, *>>

    /**
     * Both authorization states hold data that is cast to AuthShared, so a locale is found whether
     * or not the user is signed in. Because the value is lazy, this instance does not see later
     * changes to the user's locale.
     */
    private val globalLocale by lazy {
        (when (val value = userCommonRepository.get().user().value) {
            is Authorization.Authorized -> value.data
            is Authorization.Unauthorized -> value.data
        } as AuthShared).userLocale.let { Locale(it.language, it.country) }
    }

    private fun initConfig(config: Configuration): Configuration {
        Locale.setDefault(globalLocale)
        config.setLocale(globalLocale)
        config.setLayoutDirection(globalLocale)

        return config
    }

    @TargetApi(VERSION_CODES.N)
    private fun initContextWrapper(context: Context, newLocale: Locale): ContextWrapper {
        val res = context.resources
        val configuration = res.configuration
        val newContext = when {
            // Before Nougat the shared resources are updated in place and the same context is
            // wrapped. From Nougat on, a new context is created with a one-locale list, which also
            // becomes the default.
            isPreNougat() -> {
                configuration.locale = newLocale
                res.updateConfiguration(configuration, res.displayMetrics)
                context
            }
            else -> {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.locales = localeList
                context.createConfigurationContext(configuration)
            }
        }
        return ContextWrapper(newContext)
    }

    fun changeAppLocale(config: Configuration) {
        val currentConfig = context.resources.configuration
        val locales = ConfigurationCompat.getLocales(currentConfig)
        // Resources are updated only when the default locale or the first resource locale differs,
        // or no locale is set, so calls made after the locale is applied do nothing.
        if (Locale.getDefault() != globalLocale
            || locales.isEmpty || locales[0] != globalLocale
        ) {
            context.resources.updateConfiguration(
                initConfig(config),
                context.resources.displayMetrics
            )
        }
    }

    fun getActivityContext(): Context {
        Locale.setDefault(globalLocale)
        return initContextWrapper(context, globalLocale)
    }
}
