/*
 * Turns a FeedbackFormViewState flow into a NavCommand flow that contains only the commands that
 * are present.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlow(private val source: Flow<FeedbackFormViewState>) : Flow<NavCommand> {

    /**
     * The same command is emitted again for each state that still holds it.
     */
    override suspend fun collect(collector: FlowCollector<NavCommand>) = source.collect(NavCommandCollector(collector))
}
