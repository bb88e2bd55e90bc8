/*
 * Filters a product's variants by the selected parameter values and passes the matching products
 * to a caller-supplied result builder. Each incoming DataFilter first merges its changed parameter
 * into the active list. Parameters that are not active are then added with all their values. The
 * product references of every parameter are intersected, and the variant products are filtered by
 * that intersection and, optionally, by availability.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * onSuccess receives the filtered products, the updated active parameter list and the availability
 * flag, and its return value is emitted downstream.
 */
class FilterProductVariantsUseCase<T>(
    private val onSuccess: (
        products: List<ProductVariantReference>,
        activeParams: List<ProductVariantParameter>,
        onlyAvailable: Boolean
    ) -> T
) : UseCase<FilterProductVariantsUseCase.DataFilter, T> {

    /**
     * A null changedParam leaves the active parameters unchanged.
     */
    data class DataFilter(
        val variants: ProductDetailVariants,
        val activeParams: List<ProductVariantParameter>,
        val onlyAvailable: Boolean,
        val changedParam: ProductVariantParameter?
    )

    override fun Flow<DataFilter>.process(): Flow<T> {
        return FilterFlow(this)
    }

    inner class FilterFlow(
        private val source: Flow<DataFilter>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Every upstream value is transformed in emit, one at a time, in upstream order.
            source.collect(FilterFlowCollector(collector))
        }

        inner class FilterFlowCollector(
            private val downstream: FlowCollector<T>
        ) : FlowCollector<DataFilter> {

            override suspend fun emit(value: DataFilter) {
                val (variants, oldActiveParams, onlyAvailable, changedParam) = value

                // Pokud neni aktivovana zmenena varianta, tak ji pridame
                val activeParams = if (oldActiveParams.any { it.name == changedParam?.name }) {
                    // Pokud nema zvoleno zadne hodnoty, tak by se mel odstranit
                    oldActiveParams.mapNotNull {
                        if (it.name == changedParam?.name) {
                            // A changed parameter with at least one value replaces the active one;
                            // with no values it drops out.
                            if (changedParam?.values?.isNotEmpty() == true) changedParam else null
                        } else {
                            it
                        }
                    }
                } else {
                    // A changed parameter not yet active is appended, and a null one adds nothing.
                    oldActiveParams + listOfNotNull(changedParam)
                }

                // Nejprve najdeme neaktivni varianty a pridame je do aktivnich se vsemi hodnotami,
                // aby se mohly filtrovat
                val runningVariants = activeParams + variants.params.filter {
                    // Only parameters without an active entry of the same name are added, with all
                    // their values.
                    activeParams.firstOrNull { active -> active.name == it.name } == null
                }

                // Prunik produktu ze vsech parametru
                val products = runningVariants.map {
                    // Each parameter yields the distinct union of its values' products. For
                    // example, the sets [b,c] and [a,b,c] reduce to the intersection [b,c].
                    it.values.map { value -> value.products }.flatten().distinct()
                }.let {
                    if (it.isEmpty()) {
                        emptyList()
                    } else {
                        it.reduce { commonProducts, parameterProducts ->
                            parameterProducts.filter { product -> commonProducts.contains(product) }
                        }
                    }
                }

                downstream.emit(onSuccess(
                    variants.products
                        .filter {
                            (activeParams.isEmpty() || products.contains(it.self.href)) &&
                                (it.availability?.isAvailable == true || !onlyAvailable)
                        },
                    activeParams,
                    onlyAvailable
                ))
            }
        }
    }
}
