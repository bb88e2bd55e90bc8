/*
 * Adapts a ParamListViewModel to a (ParamAction) -> Unit callback by passing every action
 * unchanged to acceptIntent.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel

private class BranchIntentForwarder(
    private val viewModel: ParamListViewModel,
) : (ParamAction) -> Unit {
    override fun invoke(action: ParamAction) {
        viewModel.acceptIntent(action)
    }
}
