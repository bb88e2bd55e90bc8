package haptics

/**
 * Callers pass a HapticFeedbackType rather than a raw platform constant.
 */
interface HapticFeedback {
    /**
     * Performs haptic feedback with the given [HapticFeedbackType].
     */
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
}
