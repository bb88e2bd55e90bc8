/*
 * Emits downstream the canGoBack flag of each upstream pair's back-pressed event.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * See [CanGoBackFlow] used as [FlowCollector]
 */

internal class CanGoBackCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value or event type throws ClassCastException here.
        val doPass = (value as Pair<Any, WebViewState>).first as WebEvent.OnBackPressed
        val canGoBack = doPass.canGoBack

        downstream.emit(canGoBack)
    }
}
