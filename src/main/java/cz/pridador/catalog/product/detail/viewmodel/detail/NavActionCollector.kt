/*
 * Extracts app actions from navigation-reference clicks. The pair's first item must be an
 * OnNavigationReferenceInvoked action. Only references of the AppActionReference kind yield an
 * action, and any other reference is dropped.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

class NavActionCollector<T>(private val collector: FlowCollector<AppAction>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val navReference = ((value as Pair<*, *>).first as ProductDetailAction.OnNavigationReferenceInvoked).navReference
        val action = (navReference as? NavigationReference.AppActionReference)?.action
        if (action != null) {
            collector.emit(action)
        }
    }
}
