/*
 * Filtered view of a tab flow. Each collection wraps the downstream collector in
 * TabSelectionFilterCollector, dropping tabs with no tag or a -1L tag.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectionFlow(
  private val flow: Flow<TabLayout.Tab>
) : Flow<TabLayout.Tab> {

  override suspend fun collect(collector: FlowCollector<TabLayout.Tab>) {
    flow.collect(TabSelectionFilterCollector(collector))
  }

}
