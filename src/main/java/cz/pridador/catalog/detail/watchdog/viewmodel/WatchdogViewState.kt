/*
 * Holds one immutable snapshot of the watchdog screen: its params, product, in-stock flag, price
 * selector data and value, email, toast message, navigation command, content result and
 * confirmation state.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogProduct
import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData

/**
 * Every field has a default, so the no-argument instance is the starting state: content Loading, a
 * doNothing navigation command, an empty toast Event, confirmation Idle, no touched selector, and
 * each nullable field null.
 */
data class WatchdogViewState(
    val watchdogParams: WatchdogParams? = null,
    val priceSelectorSizeDp: Int? = null,
    val watchdogProduct: WatchdogProduct? = null,
    val watchInStock: Boolean = false,
    val priceSelectorData: PriceSelectorData? = null,
    val priceSelectorValue: Float? = null,
    val priceSelectorTouched: Boolean = false,
    val email: String? = null,
    val toastMsg: Event<StringResource> = Event(),
    val navCommand: NavCommand = NavCommand.doNothing(),
    val contentState: DataResult<Unit> = DataResult.Loading,
    override val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
) : State, HasConfirmationState
