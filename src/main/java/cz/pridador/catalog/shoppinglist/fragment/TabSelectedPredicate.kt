/*
 * Tab predicate that passes only tabs currently reporting themselves as selected.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout

internal object TabSelectedPredicate : (TabLayout.Tab) -> Boolean {

  override fun invoke(tab: TabLayout.Tab) = tab.isSelected

}
