/*
 * Reads hideKeyboard.asEvent from each received view state and forwards it only when non-null; any
 * value that is not an AppRatingViewState throws.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState

class KeyboardFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as AppRatingViewState).hideKeyboard.asEvent?.let { collector.emit(it) }
    }
}
