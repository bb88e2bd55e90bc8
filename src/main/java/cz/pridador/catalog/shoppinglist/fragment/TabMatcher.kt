/*
 * Matches a tab whose tag equals the given ShoppingListTab's id; `this.tab` is needed because the
 * parameter shadows the property.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListTab

private class TabMatcher(private val tab: ShoppingListTab) : (TabLayout.Tab) -> Boolean {
    override fun invoke(tab: TabLayout.Tab) = tab.tag == this.tab.id
}
