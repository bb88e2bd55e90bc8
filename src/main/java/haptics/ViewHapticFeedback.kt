/*
 * Plays haptic feedback on the wrapped View by mapping each HapticFeedbackType to its Android view
 * constant.
 */
package haptics

import android.view.View

internal class ViewHapticFeedback(private val view: View) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        // A value other than the two listed types matches no branch, so nothing happens.
        when (hapticFeedbackType) {
            HapticFeedbackType.LongPress -> {
                view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
            }

            HapticFeedbackType.TextHandleMove -> {
                view.performHapticFeedback(android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
