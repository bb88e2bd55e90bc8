/*
 * Exposes an upstream of intent pairs as navigation references for switch clicks, passing each
 * item through SwitchClickCollector.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

class SwitchClickFlow2(private val upstream: Flow<*>) : Flow<NavigationReference> {
    override suspend fun collect(collector: FlowCollector<NavigationReference>) {
        upstream.collect(SwitchClickCollector<Any?>(collector))
    }
}
