/*
 * Filters a stream of TabLayout tabs through TabSelectedFilter, which passes on only tabs tagged
 * with the Long -1L. A tab tagged with the Int -1 or with null does not match.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectedFlow(private val src: Flow<TabLayout.Tab>) : Flow<TabLayout.Tab> {

    override suspend fun collect(collector: FlowCollector<TabLayout.Tab>) {
        src.collect(TabSelectedFilter(collector))
    }
}
