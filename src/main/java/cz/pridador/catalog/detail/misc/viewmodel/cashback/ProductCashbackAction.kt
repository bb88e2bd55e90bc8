/*
 * Closed set of MviIntent actions for the product cashback view; because the class is sealed, a
 * when over them can be exhaustive.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class ProductCashbackAction : MviIntent {
    /**
     * The only action that carries data, the ProductCashbackParams supplied when the view is
     * initialized.
     */
    data class OnViewInitialized(val params: ProductCashbackParams) : ProductCashbackAction()
    object Dismiss : ProductCashbackAction()
    object Refresh : ProductCashbackAction()
}
