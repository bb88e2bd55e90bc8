/*
 * Passes through unchanged only the Pairs whose first element is a banner click, and discards all
 * other events.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class ProductFilterCollector<T>(private val downstream: FlowCollector<T>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ViewEvent.OnBannerClicked) downstream.emit(value)
    }
}
