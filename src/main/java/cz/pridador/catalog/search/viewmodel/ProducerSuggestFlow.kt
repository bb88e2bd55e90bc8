/*
 * Presents an untyped flow of producer-click pairs as producer suggestions. Each collect call
 * wraps its collector in a new ProducerSuggestCollector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProducerSuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProducerSuggestFlow(private val source: Flow<*>) :
    Flow<ProducerSuggest> {
    public override suspend fun collect(collector: FlowCollector<ProducerSuggest>) {
        source.collect(ProducerSuggestCollector(collector))
    }
}
