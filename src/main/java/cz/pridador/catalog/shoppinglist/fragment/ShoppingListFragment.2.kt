/*
 * Shopping list screen that turns user input into ShoppingListAction events for its view model.
 * The view model gets an id taken from the fragment arguments and a boolean flag from them. When
 * payments are enabled, a true payment result or an alanny prompt click sends the order-by-cart
 * action. On each start, the recycler adapter's callback flows are mapped to actions and collected
 * in the lifecycle scope under one error handler.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.plus

internal class ShoppingListFragment : BaseFragment<ShoppingListViewModel>(R.layout.fragment_shopping_list) {

    override val viewModel: ShoppingListViewModel by viewModel {
        // The flag is false when the arguments are null, via the elvis operator.
        parametersOf(
            BaseActivity.extractIdFromArgs(
                arguments,
                ShoppingList::class,
                { it.id }
            ),
            arguments?.getBoolean(Arg.SHOULD_HAVE_BEEN_DELETED) ?: false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /* Payment Activity for result listener. */
        AppFeatures.Payments.apply {
            if (enabled(requireContext())) {
                getImplementation<InAppPayments>().setOnResultListener(this@ShoppingListFragment) {
                    // Only a true result sends the action; a false result does nothing.
                    if (it) viewModel.onEvent(ShoppingListAction.OnOrderByCartClicked)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun initSharedElementTransition() {
    }

    /* View */

    override fun onStart() {
        super.onStart()

        // Maps the adapter's item callbacks to view model actions.
        val adapter = requireView().shopping_list_recycler_view.adapterCastOrThrow<_, ShoppingListAdapter>()
        // Adding the handler to lifecycleScope sends any failure from these four collections to
        // onEventSourceCollectionError.
        with(lifecycleScope + CoroutineExceptionHandler(::onEventSourceCollectionError)) {
            attachAndCollectEventSource(
                adapter.decreaseProductAmountCallbacks.map { ShoppingListAction.OnDecreaseProductAmount(it) },
                viewModel::onEvent
            )
            attachAndCollectEventSource(
                adapter.increaseProductAmountCallbacks.map { ShoppingListAction.OnIncreaseProductAmount(it) },
                viewModel::onEvent
            )
            attachAndCollectEventSource(
                adapter.productAmountClicks.map {
                    ShoppingListAction.OnProductAmountClicked(
                        it,
                        label = getString(R.string.label_confirm),
                        1,
                    )
                },
                viewModel::onEvent
            )
            attachAndCollectEventSource(
                adapter.productMoveClicks.map { ShoppingListAction.OnProductMoveClicked(it.product.id) },
                viewModel::onEvent
            )
        }
    }

    /* Events & callbacks. */

    override fun onEvent(event: Parcelable) {
        AppFeatures.Payments.apply {
            when {
                // Both conditions must hold; any other event, or this one with payments disabled,
                // is ignored.
                event is AlannyEvent.OnAlannyPromptClicked && enabled(requireContext()) -> viewModel.onEvent(
                    ShoppingListAction.OnOrderByCartClicked
                )
            }
        }
    }

    /**
     * The pay footer button state is driven by the view model's viewState.
     */
    override fun onAttachEventSource() = attachStateViewPayFooterButtonFlow(viewModel::viewState)
}
