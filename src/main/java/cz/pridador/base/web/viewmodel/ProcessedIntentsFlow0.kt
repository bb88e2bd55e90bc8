package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every upstream value must be a Pair or the cast throws; only pairs whose first element is
 * AskWebStoragePermission pass through.
 */
internal class ProcessedIntentsFlow0(private val upstream: Flow<Any?>) : Flow<Any?>  {

    public override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            public override suspend fun emit(value: Any?) {
                // Each value is an intent paired with extra data; only the matching intents pass through.
                if ((value as Pair<*, *>).first is WebIntent.AskWebStoragePermission) {
                    collector.emit(value)
                }
            }

        })
    }

}
