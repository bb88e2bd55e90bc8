/*
 * Maps upstream view states to their hide-keyboard event values, skipping states where asEvent
 * yields null.
 */
package cz.pridador.base.apprating.fragment

class KeyboardFlow(private val source: kotlinx.coroutines.flow.Flow<*>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        source.collect(KeyboardFlowCollector(collector))
    }
}
