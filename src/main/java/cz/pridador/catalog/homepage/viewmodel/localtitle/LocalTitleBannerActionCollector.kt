/*
 * Turns each upstream pair whose first element is a banner click into the AppAction carried by the
 * clicked banner, and emits that action downstream.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for LocalTitleBannerActionFlow.
 *
 * @property collector Downstream collector
 */
class LocalTitleBannerActionCollector<T>(
    private val collector: FlowCollector<AppAction>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not such a pair throws ClassCastException, so upstream must already
        // hold only banner clicks.
        val intent = (value as Pair<*, *>).first as ViewEvent.OnBannerClicked
        collector.emit(intent.banner.self)
    }
}
