/*
 * Pairs an optional phone number with optional call label text.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.resource.StringResource

data class ProductDetailFeedback(
    val phone: String?,
    val callText: StringResource?
)
