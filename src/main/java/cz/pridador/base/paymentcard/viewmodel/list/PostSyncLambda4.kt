/*
 * Returns a suspend lambda with a FlowCollector<Unit> receiver that calls postSync() each time it
 * runs.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs here; postSync() is invoked only when the lambda is.
 */
public fun MviViewModel<*, *>.processedIntentsPostSync(): suspend FlowCollector<Unit>.() -> Unit {
    return { postSync() }
}
