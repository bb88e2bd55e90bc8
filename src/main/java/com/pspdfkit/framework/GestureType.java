package com.pspdfkit.framework;

/**
 * Type of gesture recognized by the gesture detector.
 */
public enum GestureType {
    /**
     * A short touch for single tap motions.
     */
    Tap,
    /**
     * One or a short series of touch events for double tap motion.
     */
    DoubleTap,
    /**
     * A long touch for a long press motion.
     */
    LongPress,
    /**
     * One or a short series of touch events for scroll motion.
     */
    Scroll
}
