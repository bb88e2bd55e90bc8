/*
 * Forwards in the emitting coroutine with no buffering, so when the downstream collector suspends,
 * the upstream emitter waits too. IntentFilterFlow installs this collector.
 */
package cz.pridador.base.contact.viewmodel.billinginfo

import cz.pridador.base.utils.mvi.MviIntent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only OnViewInitialized intents
class IntentFilter2(private val collector: FlowCollector<Pair<MviIntent, *>>) : FlowCollector<Pair<MviIntent, *>> {
    override suspend fun emit(value: Pair<MviIntent, *>) {
        // Any other intent falls into the empty branch, so emit returns without calling the
        // downstream collector.
        when (value.first) {
            is BillingInfoIntent.OnViewInitialized -> {
                collector.emit(value)
            }

            else -> {
            }
        }
    }
}
