/*
 * MviIntent wrapping one ProductVariantParameter; its data-class equality, hashCode and copy rest
 * on that parameter's own equality.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter

internal data class OnVariantParamCheckChanged(val parameter: ProductVariantParameter) : MviIntent
