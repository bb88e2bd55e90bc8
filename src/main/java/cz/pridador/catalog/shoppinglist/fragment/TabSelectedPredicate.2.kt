/*
 * Predicate that accepts a tab only while TabLayout reports it as selected.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout

private object TabIsSelectedPredicate : (TabLayout.Tab) -> Boolean {
    override fun invoke(tab: TabLayout.Tab) = tab.isSelected
}
