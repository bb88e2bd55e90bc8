/*
 * Passes an (event, state) pair on unchanged only when the clicked breadcrumb differs from the
 * last breadcrumb in the state, so clicking the current last breadcrumb emits nothing.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.data
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for LocalTitleBreadcrumbFlow.
 *
 * @property collector Downstream collector
 */
class LocalTitleBreadcrumbFlowCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (intent, state) = value as Pair<*, *>
        // Upstream must send only breadcrumb clicks; other events throw ClassCastException.
        val breadcrumb = (intent as ViewEvent.OnBreadcrumbClicked).breadcrumb
        // When data is null, lastBreadcrumb is null and every click passes.
        val lastBreadcrumb = (state as LocalTitleViewState).breadcrumbsState.data?.last()
        if (breadcrumb != lastBreadcrumb) {
            collector.emit(value)
        }
    }
}
