package cz.pridador.base.delegate.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.delegate.util.AppLocaleDelegate

/**
 * Applies the app locale to the application context configuration when the activity is created.
 */
class LocaleDelegate(private val activity: FragmentActivity) : ActivityDelegate() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This changes the application context's configuration, not the activity's. It is
        // reapplied every time an activity using this delegate is created.
        AppLocaleDelegate(activity.applicationContext).changeAppLocale(
            activity.applicationContext.resources.configuration
        )
    }
}
