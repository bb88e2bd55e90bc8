/*
 * When the activity is created, it stretches the given activity's window under the system bars and
 * the display cutout and hides the bars. When isPrePie() is false, the window uses short-edges
 * cutout mode. When isPreR() is false, the insets controller hides the system bars, and a swipe
 * shows them only for a while. Otherwise the legacy no-limits flag and system UI visibility flags
 * are used and applied again after each change. If the window is null, nothing happens.
 */
package cz.pridador.base.delegate.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import cz.pridador.base.utils.ktx.isPreR
import cz.pridador.base.utils.ktx.isPrePie

class EdgeToEdgeDelegate(private val activity: Activity) : FragmentDelegate() {

    @Suppress("DEPRECATION")
    private fun setEdgeToEdgeSystemUiVisibility(view: View) {
        // The two hide flags remove the status and navigation bars, the LAYOUT flags let content
        // sit under them, and immersive sticky makes bars shown by a swipe go away again.
        view.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity.window?.let { window ->
            if (!isPrePie()) {
                window.attributes?.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            if (!isPreR()) {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.apply {
                    hide(WindowInsets.Type.systemBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )

                window.decorView.apply {
                    setEdgeToEdgeSystemUiVisibility(this)

                    // Applies the flags again each time the system UI visibility changes, for
                    // example after the user reveals the bars, so they stay hidden.
                    window.decorView.setOnSystemUiVisibilityChangeListener {
                        setEdgeToEdgeSystemUiVisibility(window.decorView)
                    }
                }
            }
        }
    }
}
