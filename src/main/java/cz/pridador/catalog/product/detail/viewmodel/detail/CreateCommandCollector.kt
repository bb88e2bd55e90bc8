/*
 * Emits the NavCommand built by a command-block navigation reference carried in an
 * OnNavigationReferenceInvoked action. The action cast is unchecked, so upstream must carry only
 * that action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import app.navigation.resolve.NavigationReference
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class CreateCommandCollector(
    private val collector: FlowCollector<NavCommand>,
) : FlowCollector<Pair<Action, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<Action, ProductDetailViewState>) {
        // A reference that is not a CommandBlockReference yields null and emits nothing. The block
        // runs again for every action, so each action builds its own command.
        value.let { (intent, _) ->
            (intent as Action.OnNavigationReferenceInvoked)
                .navReference.let { it as? NavigationReference.CommandBlockReference }
                ?.createCommandBlock?.invoke()
                ?.let { collector.emit(it) }
        }
    }
}
