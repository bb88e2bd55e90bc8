/*
 * Forwards each emitted value, cast to WebViewState, to the wrapped Boolean collector as its
 * isPersistent flag.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.FlowCollector

internal class PersistentCollector<in T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as WebViewState).isPersistent)
}
