/*
 * Immutable screen state for the cashback view; the reducers in this package never mutate it and
 * instead return changed copies.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

data class CashbackViewState(
    val contentState: DataResult<StringResource> = DataResult.Loading,
    val footerState: Visibility<StringResource> = Visibility.Hidden,
    override val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    val toastMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val cashbackParams: ProductCashbackParams? = null,
    val productAddedToCartNavCommand: NavCommand? = null,
) : HasConfirmationState, NavigationViewState
