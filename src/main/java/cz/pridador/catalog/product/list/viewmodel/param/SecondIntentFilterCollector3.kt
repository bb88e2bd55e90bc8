/*
 * Forwards an intent/state pair downstream only when its action is ParamDescriptionClicked; a
 * value that is not a Pair makes the cast throw.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only [ParamAction.ParamDescriptionClicked] intent/state pairs. */
class SecondIntentFilterCollector3<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>
        if (pair.first is ParamAction.ParamDescriptionClicked) collector.emit(value)
    }
}
