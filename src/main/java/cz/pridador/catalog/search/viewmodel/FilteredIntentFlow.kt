/*
 * Narrows an untyped pair flow to product-click pairs, silently dropping the rest and passing
 * matches on unchanged.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FilteredIntentFlow(private val source: Flow<*>) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FilteredIntentCollector(collector))
    }
}
