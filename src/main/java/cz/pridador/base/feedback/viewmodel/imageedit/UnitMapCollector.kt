/*
 * Replaces every value with Unit, so downstream learns only that an emission happened.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

internal class UnitMapCollector<T>(private val downstream: FlowCollector<Unit>) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(Unit)
}
