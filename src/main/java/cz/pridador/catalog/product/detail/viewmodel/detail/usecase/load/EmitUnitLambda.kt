/*
 * Suspending shorthand that emits a single Unit value to the collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Unit>.emitUnit() = emit(Unit)
