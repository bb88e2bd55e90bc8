/*
 * Singleton MviIntent that carries no data, so every reference is the same instance.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviIntent

internal object OnBackPressed : MviIntent
