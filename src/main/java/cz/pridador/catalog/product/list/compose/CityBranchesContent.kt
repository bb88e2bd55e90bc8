/*
 * Lazy-list item content that draws the AnyBranch row for the given branches and routes its click
 * to the view model through AnyBranchClickHandler, or skips to the group end when Compose is
 * skipping.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel

private class CityBranchesContent(
    private val branches: CityBranches,
    private val viewModel: ParamListViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so the group can be skipped
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        AnyBranch(branches.anyBranch, AnyBranchClickHandler(viewModel = viewModel), composer, 0)
    }
}
