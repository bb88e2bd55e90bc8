/*
 * Lets code without a Context reach the running application through a static accessor.
 */
package cz.pridador.media.common.util

import android.content.Context
import cz.pridador.base.app.android.app.AlzaApplication

abstract class MediaBaseApplication : AlzaApplication() {

    companion object {
        @JvmStatic
        fun getContext(): Context {
            return instance
        }

        internal lateinit var instance: MediaBaseApplication
    }

    init {
        // Set during construction. Calling getContext earlier throws
        // UninitializedPropertyAccessException.
        instance = this
    }
}
