/*
 * Immutable state of the better-device comparison screen. It holds the screen's params, the
 * current request query, a product added to the cart, the comparison content result, a navigation
 * command and a confirmation placeholder.
 */
package cz.pridador.catalog.detail.misc.viewmodel.devicecomparation

import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.cart.content.repository.model.data.ProductAddedToCart
import cz.pridador.base.mvi.HasConfirmationState
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.misc.model.request.BetterDeviceComparation

/**
 * contentState defaults to DataResult.Loading, so a new state already shows loading. Its type is
 * fully qualified because the request class BetterDeviceComparation, imported for currentQuery,
 * has the same simple name. confirmationState starts Idle.
 */
data class BetterDeviceComparationViewState(
    val betterDeviceParams: BetterDeviceComparationParams? = null,
    val currentQuery: BetterDeviceComparation? = null,
    val addedProduct: ProductAddedToCart? = null,
    val contentState: DataResult<cz.pridador.catalog.detail.misc.model.data.devicecomparation.BetterDeviceComparation> = DataResult.Loading,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val confirmationState: PlaceHolderState = PlaceHolderState.Idle
) : State, HasConfirmationState, NavigationViewState
