/*
 * Collects a flow of actions by running each one as it arrives.
 */
package cz.pridador.base.wizard.compose

import kotlinx.coroutines.flow.FlowCollector

internal object ActionCollector : FlowCollector<() -> Unit> {
    override suspend fun emit(value: () -> Unit) {
        value()
    }
}
