/*
 * MviIntent wrapping one ProductVariantReference; two instances are equal exactly when their
 * wrapped references are equal.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference

internal data class OnVariantPicked(val variant: ProductVariantReference) : MviIntent
