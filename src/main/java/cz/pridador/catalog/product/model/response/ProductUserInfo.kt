package cz.pridador.catalog.product.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

/**
 * Response model that ViewerProductInfo converts into its data form.
 */
@Serializable
public data class ProductUserInfo(
    /** Action performed on the comparison click, if any. */
    val onComparisonClick: AppAction?,
    val legacyProductInfo: LegacyProductInfo,
)
