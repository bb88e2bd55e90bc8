/*
 * Forwards each daily slasher click event's self action downstream; any event that is not
 * OnDailySlasherClicked throws ClassCastException at the cast.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

internal class DailySlasherSelfMapCollector(
    private val downstream: FlowCollector<AppAction>,
) : FlowCollector<Pair<ViewEvent, Unit>> {

    override suspend fun emit(value: Pair<ViewEvent, Unit>) {
        downstream.emit((value.first as ViewEvent.OnDailySlasherClicked).dailySlasher.self)
    }
}
