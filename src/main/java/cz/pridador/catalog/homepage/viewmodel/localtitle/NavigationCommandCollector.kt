/*
 * Turns each incoming pair into a ShareCommand built from the params of its first element, which
 * must be an OnShareClicked event; any other value makes a cast throw.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.navigation.command.ShareCommand
import kotlinx.coroutines.flow.FlowCollector

class NavigationCommandCollector<T>(
    private val collector: FlowCollector<ShareCommand>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val shareClicked = (value as Pair<*,*>).let {
            it.first as ViewEvent.OnShareClicked
        }

        collector.emit(ShareCommand(shareClicked.params))
    }
}
