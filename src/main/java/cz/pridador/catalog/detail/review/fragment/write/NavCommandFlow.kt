/*
 * Wraps a view-state flow as a cold flow of navigation commands, so each collect call collects the
 * upstream flow again.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [flow] to its navigation command. */
class NavCommandFlow(
    private val flow: Flow<DetailWriteReviewViewState>
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        // Emitting from inside the upstream collect means a slow downstream collector also
        // suspends the upstream flow.
        flow.collect { collector.emit(it.navCommand) }
    }

}
