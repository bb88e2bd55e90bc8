/*
 * Turns each verified purchase action into a navigation command that opens an OK info dialog with
 * an empty title and the action's message as its text. The command is emitted to the wrapped
 * collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

internal class InfoDialogCommandCollector(
    private val delegate: FlowCollector<NavCommand>,
    private val viewModel: DetailReviewListViewModel
) : FlowCollector<Pair<DetailReviewListAction, DetailReviewListViewState>> {
    /**
     * The action is cast without a check, so only OnVerifiedPurchaseClicked pairs may reach this
     * collector. The state half of the pair is not used.
     */
    override suspend fun emit(
        value: Pair<DetailReviewListAction, DetailReviewListViewState>
    ) = delegate.emit(
        value = viewModel.dialogNavigationRouter.infoDialog(
            infoDialogParams = InfoDialogParams.Ok(
                title = StringResource.empty(),
                message = InfoDialogParams.MessageType.TypeStringResource(
                    message = StringResource.fromString(
                        (value.first as DetailReviewListAction.OnVerifiedPurchaseClicked).message
                    )
                )
            )
        )
    )
}
