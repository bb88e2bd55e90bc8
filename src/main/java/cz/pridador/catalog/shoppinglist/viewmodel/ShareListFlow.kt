/*
 * Maps each shopping list from the source flow to a view state modifier that sets navCommand to
 * open the share dialog for that list. Each list yields one modifier, emitted in source order.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.fragment.ShareShoppingListDialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ShareListFlow(
    private val source: Flow<ShoppingList>,
    private val viewModel: ShoppingListViewModel,
) : Flow<StateModifier<ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) {
        source.collect { list ->
            collector.emit(
                viewModel.stateModifier {
                    copy(
                        navCommand = object : NavCommand() {
                            // This runs only when the command executes against an activity. The
                            // dialog is then built from the list captured when the modifier was
                            // created, and shown on that activity's fragment manager under a fixed
                            // tag.
                            override fun consumeExecute(target: FragmentActivity) {
                                ShareShoppingListDialogFragment
                                    .newInstance(list)
                                    .show(target.supportFragmentManager, "ShareShoppingListDialogFragment")
                            }
                        }
                    )
                }
            )
        }
    }
}
