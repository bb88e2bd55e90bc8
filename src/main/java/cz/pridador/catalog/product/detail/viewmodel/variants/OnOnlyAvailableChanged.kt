/*
 * MviIntent carrying a single Boolean; instances with equal flags compare as equal.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviIntent

internal data class OnOnlyAvailableChanged(val onlyAvailable: Boolean) : MviIntent
