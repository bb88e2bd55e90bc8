/*
 * Turns a load failure into the transformer's error value, built from the throwable's message with
 * a fallback, and emits it to the given collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.repository.utils.messageWithFallback
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessErrorHandler<T>(
    private val transformer: ProductDetailLoadTransformer<T>
) {
    suspend fun invoke(collector: FlowCollector<T>, throwable: Throwable) {
        collector.emit(transformer.onError(throwable.messageWithFallback))
    }
}
