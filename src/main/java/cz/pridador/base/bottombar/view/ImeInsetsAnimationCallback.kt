/*
 * Pads a root view for the system bars and its content view for the keyboard, both on static inset
 * changes and on every frame of a keyboard animation. onPrepare sets a flag when an IME animation
 * starts. While it is set, onApplyWindowInsets pads only for the system bars and onProgress drives
 * the keyboard padding. onEnd clears the flag and re-dispatches the last insets so the final
 * padding matches the settled state.
 */
package cz.pridador.base.bottombar.view

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ImeInsetsAnimationCallback(
    private val rootView: View,
    private val contentView: View,
    private val onNewSystemBarInsets: (Insets) -> Unit,
    private val descendantViewAdditionalImeInsetsConsumer: (Int) -> Int
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE),
    OnApplyWindowInsetsListener {

    private var imeAnimating = false

    /**
     * Kept so onEnd can re-apply the settled insets.
     */
    private var lastInsets: WindowInsetsCompat? = null

    private fun setViewPadding(systemBarsInsets: Insets, imeInsets: Insets) {
        // Keyboard height beyond the system bars, never negative: with an IME bottom of 900 and a
        // bar bottom of 48 this gives 852, and with the keyboard hidden 0 − 48 is clamped to 0.
        val paddingInsets = Insets.subtract(imeInsets, systemBarsInsets).let { Insets.max(it, Insets.NONE) }

        // The consumer may reduce this further, for example by views that already cover part of
        // the keyboard.
        val imePaddingValue = descendantViewAdditionalImeInsetsConsumer(paddingInsets.bottom - paddingInsets.top)

        // Only the bottom padding changes, so the content's other padding is kept.
        contentView.setPadding(
            contentView.paddingLeft,
            contentView.paddingTop,
            contentView.paddingRight,
            imePaddingValue
        )

        rootView.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom
        )
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        lastInsets = insets

        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The padding must not jump to the final keyboard height while frames are still animating.
        if (imeAnimating) {
            onNewSystemBarInsets.invoke(systemBarsInsets)

            rootView.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
        } else {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            onNewSystemBarInsets.invoke(systemBarsInsets)
            setViewPadding(systemBarsInsets, imeInsets)
        }

        // Marks the insets consumed, so children do not receive them again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Ignores ends that arrive without a matching IME onPrepare.
        if (!imeAnimating) return
        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            imeAnimating = false

            lastInsets?.let { insets ->
                ViewCompat.dispatchApplyWindowInsets(rootView, insets)
            }
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Animations of other inset types leave the flag untouched.
        if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            imeAnimating = true
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Called for each animation frame with the interpolated insets.
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        setViewPadding(systemBarsInsets, imeInsets)
        return insets
    }
}
