/*
 * Sets the price selector value in the view state to a fixed, non-null float.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

internal class FloatStateModifier(private val value: Float) : (WatchdogViewState) -> WatchdogViewState {
    override fun invoke(state: WatchdogViewState) = state.copy(priceSelectorValue = value)
}
