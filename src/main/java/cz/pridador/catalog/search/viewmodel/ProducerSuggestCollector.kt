/*
 * Unwraps a producer-click pair into its producer suggestion for the downstream collector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProducerSuggest
import kotlinx.coroutines.flow.FlowCollector

public class ProducerSuggestCollector(public final val collector: FlowCollector<ProducerSuggest>) :
    FlowCollector<Any?> {
    public override suspend fun emit(value: Any?): Unit {
        // Only the first element is read, so a non-pair or another action throws
        // ClassCastException.
        return collector.emit((((value as Pair<*, *>).first as SearchAction.OnProducerClicked).producerSuggest))
    }
}
