/*
 * Returns a copy of the given state with isAvailable replaced by the captured flag and every other
 * field unchanged.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

internal class InStockStateModifier(
        private val inStock: Boolean,
) : (WatchdogViewState) -> WatchdogViewState {
    override operator fun invoke(state: WatchdogViewState) =
            state.copy(
                    isAvailable = inStock,
            )
}
