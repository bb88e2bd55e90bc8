/*
 * Defines the two haptic types, each wrapping the Android view constant named beside it.
 */
package haptics

internal object HapticFeedbackConstants {
    val LongPress = HapticFeedbackType(0 /* android.view.HapticFeedbackConstants.LONG_PRESS */)
    val TextHandleMove = HapticFeedbackType(9 /* android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE */)
}
