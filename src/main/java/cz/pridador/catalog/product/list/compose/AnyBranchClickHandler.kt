/*
 * Zero-argument click handler that sends ParamAction.OnRetryClicked to its ParamListViewModel on
 * each call; CityBranchesContent gives it to AnyBranch.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel

private class AnyBranchClickHandler(
    private val viewModel: ParamListViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptIntent(ParamAction.OnRetryClicked)
    }
}
