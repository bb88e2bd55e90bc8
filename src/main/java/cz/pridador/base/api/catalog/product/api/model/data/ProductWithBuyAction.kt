/*
 * Adds a buy action to a product with an in-cart amount; the action is nullable, so callers must
 * handle its absence.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.utils.action.model.data.AppAction

interface ProductWithBuyAction : ProductWithAmount {
    val onBuyClick: AppAction?
}
