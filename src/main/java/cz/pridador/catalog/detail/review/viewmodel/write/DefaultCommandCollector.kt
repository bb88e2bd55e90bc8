/*
 * Emits one new FinishCommand for every pair it receives and ignores the action and state the pair
 * carries.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.navigation.command.FinishCommand2 as FinishCommand
import kotlinx.coroutines.flow.FlowCollector

class DefaultCommandCollector<T>(private val collector: FlowCollector<FinishCommand>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException before any command is emitted.
        value as Pair<ReviewAction, *>
        collector.emit(FinishCommand())
    }
}
