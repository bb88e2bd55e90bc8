/*
 * Turns a recommend-tooltip click into an info dialog command. The action is read from the pair's
 * first item. Its tooltip becomes the message of an OK dialog with an empty title, and the dialog
 * router's command is emitted.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class InfoDialogCommandCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A first item of any other type makes this cast throw.
        val onRecommendTooltipClick = ((value as Pair<*, *>).first as ProductDetailAction.OnRecommendTooltipClick)
        val tooltip = onRecommendTooltipClick.tooltip
        val infoDialogParams = InfoDialogParams.Ok(
            StringResource.empty(),
            InfoDialogParams.MessageType.TypeStringResource(StringResource.fromString(tooltip))
        )
        collector.emit(viewModel.dialogNavigationRouter.infoDialog(infoDialogParams))
    }
}
