/*
 * Pulls toastMsg.asEvent from each received view state and forwards the StringResource only when
 * it is non-null; non-state values fail the cast.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.resource.StringResource

class ToastFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<StringResource>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as AppRatingViewState).toastMsg.asEvent?.let { collector.emit(it) }
    }
}
