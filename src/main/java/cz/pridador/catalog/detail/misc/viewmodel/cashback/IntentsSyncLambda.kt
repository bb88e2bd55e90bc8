package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the collector and emits nothing; each collection only calls postSync on the receiver.
 */
class IntentsSyncLambda(private val receiver: MviViewModel<*, *>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        receiver.postSync()
    }
}
