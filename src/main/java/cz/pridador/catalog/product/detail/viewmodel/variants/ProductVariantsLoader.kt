package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.repository.ProductVariantsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Use case that loads the variants for the selected [ProductVariantParams],
 * emits the loading item when nothing arrives in time and maps the response
 * either to [onSuccess] (dropping parameters with fewer than two values)
 * or to [onError] with an extracted message.
 */
internal class ProductVariantsLoader<T>(
    private val repository: ProductVariantsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (ProductDetailVariants) -> T,
    private val onError: (StringResource) -> T
) : UseCase<ProductVariantsLoader.ProductVariantParams, T> {

    data class ProductVariantParams(
        val productForm: Form?,
        val variantsForm: Form,
    )

    /**
     * transformLatest cancels a load still running when new params arrive, so only the newest
     * params produce items.
     */
    override fun Flow<ProductVariantParams>.process(): Flow<T> =
        transformLatest { params ->
            val productVariantsFlow = VariantsFlow(
                repository.loadVariants(params.productForm, params.variantsForm)
            )
            // Emit the loading item only if the variants don't arrive in time
            val productVariantResponse = productVariantsFlow.catchAndPrint {
                // A failed load is emitted as an onError item with an extracted message instead of
                // ending the flow with an exception.
                emit(onError(it.getMessageWithFallback()))
            }.emitItemIfNotEmittedInTime(onLoading())

            emitAll(productVariantResponse)
        }

    /**
     * Maps each repository response through onSuccess only when the outer flow collects it.
     */
    private inner class VariantsFlow(private val flow: Flow<ProductDetailVariants>) : Flow<T> {

        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(VariantsFilterCollector(collector))
        }

        private inner class VariantsFilterCollector(
            private val collector: FlowCollector<T>
        ) : FlowCollector<ProductDetailVariants> {

            override suspend fun emit(value: ProductDetailVariants) {
                // A parameter with fewer than two values offers no choice, so it is dropped; with
                // values [a] it goes, with [a, b] it stays.
                val filteredParams = value.params.filter { it.values.size > 1 }
                // Products pass through unchanged even when their parameters were filtered out.
                collector.emit(onSuccess(ProductDetailVariants(filteredParams, value.products)))
            }
        }
    }
}
