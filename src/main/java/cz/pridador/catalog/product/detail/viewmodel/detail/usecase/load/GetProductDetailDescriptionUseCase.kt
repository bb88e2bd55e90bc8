/*
 * Maps each ProductDetail to a ProductDescription. It picks the description text, falls back to
 * the extended name when that text is empty, and sets visibility and clickability.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDescription
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetProductDetailDescriptionUseCase : UseCase<ProductDetail, ProductDescription> {

    /**
     * Transforms the [ProductDetail] into [ProductDescription].
     */
    override fun Flow<ProductDetail>.process(): Flow<ProductDescription> {
        // Magazines take the parent's specification and other products take their own.
        return map { detail ->
            // derived state variables
            val specification = if (detail.productType.isMagazine()) {
                detail.specParent
            } else {
                detail.spec
            }
            // When the chosen specification is null or empty, nameExt is used instead. isVisible
            // follows this result, so the section stays hidden if nameExt is empty too.
            val description = specification.takeUnless { it.isNullOrEmpty() } ?: detail.nameExt

            // The divider and click target depend only on the description page URL, not on whether
            // any text exists.
            val showDescription = !detail.descPageUrl.isNullOrEmpty()

            // Create object to pass in flow
            ProductDescription(
                description = description,
                url = detail.descPageUrl,
                isVisible = !description.isNullOrEmpty(),
                isDividerVisible = showDescription,
                isClickable = showDescription,
            )
        }
    }
}
