/*
 * Emits downstream the app action of the article link carried by each event pair, ignoring the
 * pair's second value.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class AppActionMappedCollector(
    private val downstream: FlowCollector<AppAction>,
) : FlowCollector<Pair<ViewEvent, *>> {
    override suspend fun emit(value: Pair<ViewEvent, *>) {
        // Upstream must send only OnArticleLinkClicked events; any other event fails this cast
        // with ClassCastException.
        downstream.emit(((value.first) as ViewEvent.OnArticleLinkClicked).articleLink.appAction)
    }
}
