/*
 * A singleton MVI intent carrying no data; each dispatch is identical.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviIntent

internal object OnShowResultsClicked : MviIntent
