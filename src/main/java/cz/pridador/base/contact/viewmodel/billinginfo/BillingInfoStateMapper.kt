/*
 * Collector that wraps each BillingInfo in a StateModifier, which replaces billingInfo in the
 * current BillingInfoViewState with the emitted value.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class BillingInfoStateMapper(
    private val collector: FlowCollector<StateModifier<BillingInfoViewState>>,
    private val viewModel: BillingInfoViewModel,
) : FlowCollector<BillingInfo> {

    override suspend fun emit(value: BillingInfo) {
        // with(viewModel) brings the view model's stateModifier builder into scope.
        with(viewModel) {
            collector.emit(
                stateModifier {
                    // The unqualified copy refers to the BillingInfoViewState receiver of the
                    // block, not to the view model.
                    copy(
                        billingInfo = value,
                    )
                },
            )
        }
    }
}
