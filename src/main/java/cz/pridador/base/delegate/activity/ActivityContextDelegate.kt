/*
 * Wraps the activity's incoming base context so it uses the app locale, and passes a null context
 * through unchanged.
 */
package cz.pridador.base.delegate.activity

import android.content.Context
import cz.pridador.base.delegate.util.AppLocaleDelegate

class ActivityContextDelegate : ContextAttacher() {

    override fun attachBaseContext(newBase: Context?): Context? {
        if (newBase == null) {
            return newBase
        }
        return AppLocaleDelegate(newBase).getActivityContext()
    }
}
