/*
 * Flow adapter that turns the stream of intent/state pairs into BillingInfo values. Collecting it
 * collects the upstream through BillingInfoMapper, which unwraps each intent.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.utils.mvi.MviIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingInfoFlow(private val flow: Flow<Pair<MviIntent, *>>) : Flow<BillingInfo> {
    override suspend fun collect(collector: FlowCollector<BillingInfo>) = flow.collect(
        BillingInfoMapper(
            collector,
        ),
    )
}
