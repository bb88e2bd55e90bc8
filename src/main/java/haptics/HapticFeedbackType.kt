package haptics

/**
 * Wraps an Int. The constructor is internal, so only this module can create values.
 */
@JvmInline
value class HapticFeedbackType internal constructor(internal val value: Int) {
    /**
     * Any value other than the two known constants prints as Invalid.
     */
    override fun toString(): String {
        return when (this) {
            LongPress -> {
                "LongPress"
            }
            TextHandleMove -> {
                "TextHandleMove"
            }
            else -> "Invalid"
        }
    }

    companion object {
        /**
         * Haptic feedback of a long press.
         */
        val LongPress = HapticFeedbackConstants.LongPress

        /**
         * Haptic feedback of adjustment of text handle in text selection.
         */
        val TextHandleMove = HapticFeedbackConstants.TextHandleMove

        /**
         * Keep this list in step with toString and with the when in ViewHapticFeedback.
         */
        fun values(): List<HapticFeedbackType> {
            return listOf(
                LongPress,
                TextHandleMove
            )
        }
    }
}
