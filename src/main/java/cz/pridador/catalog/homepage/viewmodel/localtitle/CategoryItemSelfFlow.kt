/*
 * Turns a stream of view event pairs into app actions by collecting the upstream through a
 * LocalTitleBannerActionCollector built around each downstream collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryItemSelfFlow(
    private val upstream: Flow<Pair<ViewEvent, Unit>>,
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        upstream.collect(LocalTitleBannerActionCollector(collector))
    }
}
