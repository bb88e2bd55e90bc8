/*
 * Clears the image cache through a new ImageHelper when memory runs low; other hooks keep their
 * empty defaults.
 */
package app.lifecycle

import android.content.Context
import cz.pridador.base.svg.util.ImageHelper

class AppLifecycleListener(private val context: Context) : AppLifecycleCallbacks {

	override fun onLowMemory() {
		ImageHelper().clearCache(context)
	}
}
