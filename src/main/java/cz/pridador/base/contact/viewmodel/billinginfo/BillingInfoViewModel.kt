/*
 * View model of the billing-info screen. Its intent pipeline calls postSync when collection
 * starts, keeps the first OnViewInitialized intent and unwraps its BillingInfo. It then feeds that
 * info through state2, whose BillingInfoStateFlow turns it into a modifier that sets billingInfo.
 * The initial state holds no info.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class BillingInfoViewModel : MviViewModel<MviIntent, BillingInfoViewState>(BillingInfoViewState()) {

    private val state2 = useCaseToState {
        // The lambda's receiver is the Flow<BillingInfo> handed to it, so the state flow maps
        // exactly those values.
        BillingInfoStateFlow(this, this@BillingInfoViewModel)
    }

    override fun Flow<Pair<MviIntent, BillingInfoViewState>>.processedIntents(): Flow<StateModifier<BillingInfoViewState>> {
        // Runs once per call of processedIntents, before any intent is collected.
        increaseCounter()
        // Only the first OnViewInitialized intent is used
        return merge(
            BillingInfoFlow(
                IntentFilterFlow(
                    onStart {
                        // onStart runs before the upstream intents are collected. take(1) comes
                        // after the filter, so other intent types do not use up its single slot.
                        postSync()
                    }
                ).take(1)
            ).processWith(state2)
        )
    }
}
