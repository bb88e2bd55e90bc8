/*
 * Flow adapter that filters the intent/state pair stream by collecting it through IntentFilter2,
 * so downstream sees only OnViewInitialized pairs.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.utils.mvi.MviIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(private val flow: Flow<Pair<MviIntent, *>>) : Flow<Pair<MviIntent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<MviIntent, *>>) = flow.collect(
        IntentFilter2(
            collector,
        ),
    )
}
