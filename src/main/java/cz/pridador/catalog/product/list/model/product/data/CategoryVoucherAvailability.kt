/*
 * Pairs two required forms, one for vouchers and one for the nearest area, with optional area
 * text.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource

data class CategoryVoucherAvailability(
    val voucherForm: Form,
    val nearestForm: Form,
    val areaText: StringResource?,
)
