/*
 * MviIntent holding a nullable product form and a required variants form, the same pair
 * ProductVariantsLoader.ProductVariantParams holds.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

internal data class OnViewInitialized(
    val productForm: Form?,
    val variantsForm: Form,
) : MviIntent
