/*
 * Maps the serialized ProductUserInfo response into a data model, converting the comparison action
 * and passing the legacy info through unchanged.
 */
package cz.pridador.catalog.product.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.model.response.LegacyProductInfo
import cz.pridador.catalog.product.model.response.ProductUserInfo
import app.action2.toData

/**
 * @see ProductUserInfo
 */
class ViewerProductInfo(
    val onComparisonClick: AppAction?,
    val legacyProductInfo: LegacyProductInfo,
) {
    /**
     * A null comparison action stays null, so toData runs only when an action is present.
     */
    constructor(response: ProductUserInfo) : this(
        onComparisonClick = response.onComparisonClick?.toData(),
        legacyProductInfo = response.legacyProductInfo,
    )
}
