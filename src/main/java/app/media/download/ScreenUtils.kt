/*
 * Static helpers for an activity's screen: changing orientation, reading the launching intent's
 * action and setting window brightness. When the activity is null, each one does nothing, returns
 * false or returns an empty string.
 */
package app.media.download

import android.app.Activity

import util.StringUtils

class ScreenUtils {
    companion object {
        /**
         * Returns true only when the activity exists and its configuration orientation differs
         * from the requested value, which means a request was made.
         */
        fun changeOrientation(activity: Activity?, requestedOrientation: Int): Boolean {
            if (activity != null) {
                val currentOrientation = activity.getResources().configuration.orientation
                if (currentOrientation != requestedOrientation) {
                    activity.requestedOrientation = requestedOrientation
                    return true
                }
            }
            return false
        }

        fun getIntentAction(act: Activity?): String {
            var action = ""
            if (act != null && act.intent != null) {
                // A null action and an empty action both give an empty string, so callers never
                // get null.
                action = act.intent.action ?: ""
                if (StringUtils.isEmpty(action)) {
                    action = ""
                }
            }
            return action
        }

        fun setBrightness(brightness: Int, auto: Boolean, activity: Activity?) {
            var brightness = brightness
            if (activity != null) {
                // Clamps brightness to 0..10 and maps it to the 0..1 window value, so 7 becomes
                // 0.7. Outside auto mode, 0 is raised to 0.01 so the value never reaches zero.
                if (brightness < 0) {
                    brightness = 0
                }
                if (brightness > 10) {
                    brightness = 10
                }
                // -1 hands the brightness back to the system setting
                var brightnessActual = (if (auto) -1f else (brightness.toFloat() / 10f))
                if (brightnessActual < 0.01f && !auto) {
                    brightnessActual = 0.01f
                }
                val lp = activity.window.attributes
                lp.screenBrightness = brightnessActual
                activity.window.attributes = lp
            }
        }
    }
}
