/*
 * Each collect call collects the upstream once through a new ButtonClickedIntentFilterCollector,
 * so the given collector receives only ButtonClicked pairs.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonClickedIntentFilterFlow(
    private val upstream: Flow<Pair<MenuIntent, Any?>>,
) : Flow<Pair<MenuIntent, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<MenuIntent, Any?>>) {
        upstream.collect(ButtonClickedIntentFilterCollector(collector))
    }
}
