/*
 * Copies the price selector data and email from the init data into the view state and marks the
 * content as successfully loaded.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.watchdog.model.data.WatchdogInitData

internal class InitDataStateModifier(
    private val initData: WatchdogInitData,
) : (WatchdogViewState) -> WatchdogViewState {
    /**
     * The success result carries only Unit, because the loaded values are stored in their own
     * fields.
     */
    override fun invoke(state: WatchdogViewState) = state.copy(
        priceSelectorData = initData.priceSelectorData,
        email = initData.email,
        contentState = DataResult.Success(Unit),
    )
}
