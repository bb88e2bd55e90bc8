/*
 * Zero-argument callback that sends ParamAction.OnBackClicked to its ParamListViewModel on each
 * call.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel

private class RetryCallback(
    private val viewModel: ParamListViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptIntent(ParamAction.OnBackClicked)
    }
}
