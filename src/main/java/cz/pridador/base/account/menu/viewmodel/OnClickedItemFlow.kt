/*
 * A flow of NavigationReference values made by collecting the source through an
 * OnClickedItemCollector, so each clicked item with a non-null onClicked yields one reference.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

class OnClickedItemFlow(
    private val source: Flow<Any>,
) : Flow<NavigationReference> {

    override suspend fun collect(collector: FlowCollector<NavigationReference>) {
        source.collect(OnClickedItemCollector(collector))
    }
}
