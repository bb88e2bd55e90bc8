/*
 * Turns a stream of cost-estimate texts into caller-defined values by way of an info-dialog
 * command. process() wraps the upstream in CostEstimateInfoFlow. When that flow is collected, it
 * feeds each upstream item to a CostEstimateInfoCollector. The collector builds a closable
 * info-dialog NavCommand through dialogRouter, passes it to onNavCommand and forwards the result
 * downstream. Nothing runs until the returned flow is collected, and each collection collects
 * upstream again.
 */
package paymentcard.cardpicker

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.paymentcard.common.model.data.CostEstimateInfoTexts
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.dialog.DialogNavigation

class CostEstimateInfoProcessor<T>(
    private val dialogRouter: DialogNavigation,
    private val onNavCommand: (NavCommand) -> T?,
) : UseCase<CostEstimateInfoTexts, T> {

    override fun Flow<CostEstimateInfoTexts>.process(): Flow<T> {
        return CostEstimateInfoFlow(this, this@CostEstimateInfoProcessor)
    }

    private class CostEstimateInfoFlow<T>(
        private val upstream: Flow<CostEstimateInfoTexts>,
        private val useCase: CostEstimateInfoProcessor<T>,
    ) : Flow<T> {

        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect(
                CostEstimateInfoCollector(collector, useCase)
            )
        }
    }

    private class CostEstimateInfoCollector<T>(
        private val downstream: FlowCollector<T>,
        private val useCase: CostEstimateInfoProcessor<T>
    ) : FlowCollector<CostEstimateInfoTexts> {

        // Emits only when both texts are present and the nav command maps to a non-null value
        override suspend fun emit(value: CostEstimateInfoTexts) {
            // The title becomes the dialog title and the description its message; if either is
            // null, the item is dropped without any call to onNavCommand.
            value.feeDescriptionTitle?.let { title ->
                value.feeDescription?.let { message ->
                    val navCommand = useCase.dialogRouter.infoDialog(
                        InfoDialogParams.Close(
                            StringResource.fromString(title),
                            InfoDialogParams.MessageType.TypeStringResource(StringResource.fromString(message))
                        )
                    )

                    // onNavCommand runs for every complete item even when it returns null; only
                    // non-null results reach downstream.
                    useCase.onNavCommand(navCommand)?.let {
                        downstream.emit(it)
                    }
                }
            }
        }
    }
}
