/*
 * Passes the base context through unchanged unless a subclass overrides attachBaseContext.
 */
package cz.pridador.base.delegate.activity

import android.content.Context

open class ContextAttacher {
    open fun attachBaseContext(base: Context?): Context? = base
}
