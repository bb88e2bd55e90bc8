/*
 * Matches a tab whose tag equals the Long -1; a tag of Int -1 does not match.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout

private object NoTabIdMatcher : (TabLayout.Tab) -> Boolean {
    override fun invoke(tab: TabLayout.Tab) = tab.tag == -1L
}
