/*
 * Forwards a pair only when its Boolean second element is false. Pairs flagged true are dropped.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

class LocaleStateChangeFilterCollector<T>(
    private val collector : FlowCollector<T>
    ) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        val (_, second) = value as Pair<*, Boolean>
        if (!second) collector.emit(value)
    }
}
