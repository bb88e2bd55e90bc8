/*
 * Stores the given nullable float as the price selector value, so a null value is stored as null.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

internal class ThresholdStateModifier(private val value: Float?) : (WatchdogViewState) -> WatchdogViewState {
    override fun invoke(state: WatchdogViewState) = state.copy(priceSelectorValue = value)
}
