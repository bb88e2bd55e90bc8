/*
 * Exposes an upstream of intent pairs as navigation references for selectable label clicks,
 * passing each item through SelectableLabelClickCollector.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

class SelectableLabelClickFlow(private val upstream: Flow<*>) : Flow<NavigationReference> {
    override suspend fun collect(collector: FlowCollector<NavigationReference>) {
        upstream.collect(SelectableLabelClickCollector<Any?>(collector))
    }
}
