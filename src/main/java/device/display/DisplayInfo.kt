/*
 * Reads display, screen and network facts from the Context supplied by a Provider. The Context is
 * fetched again on each call, so results follow the current configuration. Pixel sizes are paired
 * with their dp values in ScreenSize.
 */
package device.display

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import app.res.dimen.ResIdsDimen
import cz.pridador.base.api.configuration.api.model.ScreenOrientation
import cz.pridador.base.api.configuration.api.model.ScreenSize
import cz.pridador.base.resource.Dimension.Companion.px
import javax.inject.Provider

class DisplayInfo(private val context: Provider<Context>) {

    fun getDisplayDensity(): Float = displayMetrics.density

    /**
     * Thresholds are checked from the highest down, so the first bound the density meets wins. For
     * example, 2.625 is below 3.0 but at least 2.0, which gives "xhdpi".
     */
    fun getDisplayDensityCategory(): String {
        val density = getDisplayDensity()
        return when {
            density >= 4.0 -> "xxxhdpi"
            density >= 3.0 -> "xxhdpi"
            density >= 2.0 -> "xhdpi"
            density >= 1.5 -> "hdpi"
            density >= 1.0 -> "mdpi"
            density >= 0.75 -> "ldpi"
            else -> "hdpi"
        }
    }

    // 0 for a mobile connection slower than LTE, 1 otherwise
    fun getNetworkTypeForImages(): Int {
        // activeNetworkInfo is null when no network is active, and that case falls through to
        // return 1.
        val activeNetworkInfo = (context.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                // Any mobile subtype other than LTE, such as HSPA, gives 0.
                return if (activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_LTE) 1 else 0
            }
        }

        return 1
    }

    fun getScreenHeight(): ScreenSize {
        val heightPixels = displayMetrics.heightPixels
        // The pixel height is converted to dp with the current context. For example, 2400 px at
        // density 3.0 gives 800 dp.
        val height = heightPixels.px.asDp(context.get())
        return ScreenSize(heightPixels, height)
    }

    fun getScreenOrientation(): ScreenOrientation =
        if (context.get().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ScreenOrientation.Landscape else ScreenOrientation.Portrait

    fun getScreenWidth(): ScreenSize {
        val widthPixels = displayMetrics.widthPixels
        val width = widthPixels.px.asDp(context.get())
        return ScreenSize(widthPixels, width)
    }

    /**
     * This getter runs on each access, so the metrics are never cached.
     */
    private val displayMetrics: DisplayMetrics
        get() = context.get().resources.displayMetrics

    fun getStatusBarHeight(): ScreenSize {
        var result = 0
        val resources = context.get().resources
        // getIdentifier returns 0 when the platform has no such dimen. The result then stays 0,
        // and the height is reported as 0 px and 0 dp.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        val height = result.px.asDp(context.get())
        return ScreenSize(result, height)
    }

    fun isLargeScreen(): Boolean {
        // True only when the resource integer equals exactly 1. Any other value counts as not
        // large.
        return context.get().resources.getInteger(ResIdsDimen.dimenValue) == 1
    }
}
