/*
 * Back-press handler that submits a single OnConfirmClicked action to the fragment's view model in
 * its started scope. It is created disabled, so it runs only after being enabled.
 */
package cz.pridador.catalog.shoppinglist.fragment

import androidx.activity.OnBackPressedCallback
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.flowOf

internal class ShoppingListBackPressedCallback(
  private val fragment: ShoppingListFragment
  ) : OnBackPressedCallback(false) {

  override fun handleOnBackPressed() {
    fragment.viewModel.acceptIntents(
      fragment.scopeStarted,
      flowOf(ShoppingListAction.OnConfirmClicked)
    )
  }

}
