/*
 * Binds one branch to a checkbox change: each call wraps that branch and the new checked value in
 * OnBranchCheckboxClicked and hands it to onAction.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction

private class BranchToggleCallback(
    private val onAction: (ParamAction) -> Unit,
    private val branch: CityBranch.Branch,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onAction(ParamAction.OnBranchCheckboxClicked(branch, checked))
    }
}
