/*
 * Holds float bounds and step settings for a price selector, plus its visibility.
 */
package cz.pridador.catalog.detail.watchdog.model.data

data class PriceSelectorData(

    val minValue: Float,
    val maxValue: Float,
    val interval: Float,
    val step: Float,
    val steps: Float,
    val isVisible: Boolean,
)
