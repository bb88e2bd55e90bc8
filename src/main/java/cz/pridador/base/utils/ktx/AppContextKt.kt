package cz.pridador.base.utils.ktx

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Function forms of the [appContext] properties, under the names that Kotlin callers use.
 */
fun Context.getAppContext(): Context = appContext

fun Fragment.getAppContext(): Context = appContext
