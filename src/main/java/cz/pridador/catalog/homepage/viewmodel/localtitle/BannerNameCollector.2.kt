/*
 * Maps each upstream Pair, whose first element must be a banner click, to that banner's name and
 * emits it downstream.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class BannerNameCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(((value as Pair<*, *>).first as ViewEvent.OnBannerClicked).banner.name)
    }
}
