/*
 * Matches a tab whose tag equals the given id; a tag of another numeric type, such as Int, never
 * matches.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout

private class TabIdMatcher(private val id: Long) : (TabLayout.Tab) -> Boolean {
    override fun invoke(tab: TabLayout.Tab) = tab.tag == id
}
