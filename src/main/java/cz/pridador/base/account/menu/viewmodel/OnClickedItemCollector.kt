/*
 * Takes the item's onClicked NavigationReference from an OnItemClicked pair and emits it
 * downstream, skipping items whose onClicked is null.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

class OnClickedItemCollector<T>(
    private val collector: FlowCollector<NavigationReference>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val action = (value as Pair<*, *>).first as AccountViewEvent.OnItemClicked
        action.item.onClicked?.let {
            collector.emit(it)
        }
    }
}
