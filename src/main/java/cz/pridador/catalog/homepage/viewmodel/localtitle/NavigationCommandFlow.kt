/*
 * Maps a flow of share-click event pairs to share commands by running the source through a new
 * NavigationCommandCollector each time it is collected.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.navigation.command.ShareCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationCommandFlow(
    private val source: Flow<Pair<*,*>>
): Flow<ShareCommand> {
    override suspend fun collect(collector: FlowCollector<ShareCommand>) {
        source.collect(NavigationCommandCollector(collector))
    }
}
