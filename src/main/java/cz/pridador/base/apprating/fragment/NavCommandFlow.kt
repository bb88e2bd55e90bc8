/*
 * Exposes the navigation commands held in a view-state flow. Each collect starts a new collection
 * of the source, with NavCommandCollector wrapped around the caller's collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow(
    private val source: Flow<AppRatingViewState>,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        // Suspends until the source collection ends or is cancelled.
        source.collect(NavCommandCollector(collector))
    }
}
