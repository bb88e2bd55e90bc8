/*
 * Collector that forwards the BillingInfo carried by each incoming intent to the downstream
 * collector.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.utils.mvi.MviIntent
import kotlinx.coroutines.flow.FlowCollector

class BillingInfoMapper(private val collector: FlowCollector<BillingInfo>) : FlowCollector<Pair<MviIntent, *>> {
    /**
     * The cast throws ClassCastException for any other intent type, so upstream must pass only
     * OnViewInitialized, as IntentFilter2 ensures.
     */
    override suspend fun emit(value: Pair<MviIntent, *>) = collector.emit(
        (value.first as BillingInfoIntent.OnViewInitialized).info,
    )
}
