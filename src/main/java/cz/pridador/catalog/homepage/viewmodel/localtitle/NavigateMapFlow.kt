/*
 * Maps an untyped source flow into state modifiers. Each collection wraps the collector in
 * NavigateMapCollector, and the cast lets that NavCommand collector take the source's elements.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateMapFlow(
    private val source: Flow<*>,
    private val viewModel: LocalTitleViewModel
) : Flow<StateModifier<LocalTitleViewState>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<StateModifier<LocalTitleViewState>>): Unit =
        source.collect(NavigateMapCollector(collector, viewModel) as FlowCollector<Any?>)
}
