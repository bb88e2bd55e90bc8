/*
 * Narrows an upstream flow of intent pairs to label button clicks by collecting it through
 * ContentIntentCollector.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentIntentFlow(private val upstream: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ContentIntentCollector(collector))
    }
}
