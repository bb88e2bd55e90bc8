/*
 * Turns a flow of rating view states into a flow of navigation commands. Each state's command, if
 * present, is passed on to the wrapped downstream collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only non-null navigation commands from the view state. */
class NavCommandCollector(
    private val downstream: FlowCollector<NavCommand>,
) : FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        value.navCommand?.let {
            downstream.emit(it)
        }
    }
}
