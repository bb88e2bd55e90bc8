/*
 * Binds one city to a click: each call sends OnCityCheckboxClicked for that city through onAction,
 * with no checked value passed.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction

private class CitySelectCallback(
    private val onAction: (ParamAction) -> Unit,
    private val city: CityBranch.City,
) : () -> Unit {
    override fun invoke() {
        onAction(ParamAction.OnCityCheckboxClicked(city))
    }
}
