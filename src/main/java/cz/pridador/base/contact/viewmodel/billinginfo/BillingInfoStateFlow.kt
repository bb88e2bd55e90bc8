/*
 * Flow adapter that turns BillingInfo values into view-state modifiers by collecting the info flow
 * through a BillingInfoStateMapper bound to the given view model.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingInfoStateFlow(
    private val flow: Flow<BillingInfo>,
    private val viewModel: BillingInfoViewModel,
) : Flow<StateModifier<BillingInfoViewState>> {
    /**
     * The flow is cold: nothing runs until someone collects it, and each collection collects the
     * info flow again.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<BillingInfoViewState>>) =
        flow.collect(
            BillingInfoStateMapper(
                collector,
                viewModel,
            ),
        )
}
