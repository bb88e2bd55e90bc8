/*
 * Filters a NavCommand flow down to the commands that can execute by collecting it through
 * NavCommandCollector. The source is collected anew on each collect call, and order is preserved.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFilterFlow(
    private val flow: Flow<NavCommand>
) : Flow<NavCommand> {

    override suspend fun collect(
        collector: FlowCollector<NavCommand>
    ) {
        flow.collect(
            NavCommandCollector(
                collector = collector
            )
        )
    }

}
