/*
 * Reports whether the vision feature is turned on.
 */
package app.vision

interface VisionFeature {
    fun isVisionEnabled():Boolean
}
