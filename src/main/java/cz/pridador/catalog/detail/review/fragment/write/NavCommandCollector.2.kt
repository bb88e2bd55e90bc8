/*
 * Adapts a collector of navigation commands so it can collect view states, passing on each state's
 * navCommand without filtering.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.FlowCollector

class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>
) : FlowCollector<DetailWriteReviewViewState> {

    override suspend fun emit(value: DetailWriteReviewViewState) {
        // Every state is forwarded, including repeated commands.
        collector.emit(value.navCommand)
    }
}
