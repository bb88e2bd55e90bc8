package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailProductListViewModel {

    internal class CollectUnitFlow<T>(private val source: Flow<T>): Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(FirstElementCheckCollector(collector))
        }
    }

    class FilteredIntentFlow<T>(private val source: Flow<T>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(FilteredIntentCollector(collector))
        }
        class FilteredIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Every element must be a Pair; anything else throws ClassCastException here.
                val pair = value as Pair<*, *>
                // Only pairs whose first item is an expand-group intent reach the collector; all
                // others are dropped.
                if (pair.first is DetailProductListIntent.OnExpandGroupClicked) collector.emit(value)
            }
        }
    }
}
