/*
 * Passes the navCommand of each FeedbackFormViewState on to a NavCommand collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandCollector<T>(private val collector: FlowCollector<NavCommand>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // States whose navCommand is null are dropped, so only states that carry a command produce
        // an emission.
        collector.emit((value as FeedbackFormViewState).navCommand ?: return)
    }
}
