/*
 * Adds a nullable buy-click AppAction to products that also carry a cart amount.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction

interface ProductWithBuyAction : ProductWithAmount {
    val onBuyClick: AppAction?
}
