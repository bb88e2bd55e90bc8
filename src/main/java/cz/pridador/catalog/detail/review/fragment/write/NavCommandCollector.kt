/*
 * Forwards only navigation commands whose canExecute is true and silently drops the rest.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandCollector<T>(
    private val collector: FlowCollector<NavCommand>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a NavCommand throws on this cast.
        if ((value as NavCommand).canExecute) {
            collector.emit(value)
        }
    }

}
