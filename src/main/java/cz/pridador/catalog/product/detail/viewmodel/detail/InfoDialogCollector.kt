/*
 * Turns each (action, state) pair into an info dialog command from the view model's
 * dialogNavigationRouter. The dialog is an OK dialog with an empty title, and its message is the
 * tooltip string of the action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class InfoDialogCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the action is read, and it must be an OnComplaintTooltipClick, because any other
        // action fails the cast below with ClassCastException.
        val (action, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        val command = viewModel.dialogNavigationRouter.infoDialog(
            InfoDialogParams.Ok(
                StringResource.empty(),
                InfoDialogParams.MessageType.TypeStringResource(
                    StringResource.fromString((action as ProductDetailAction.OnComplaintTooltipClick).tooltip)
                )
            )
        )
        collector.emit(command)
    }
}
