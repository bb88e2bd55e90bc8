/*
 * Forwards a tab downstream only when its tag is set and does not equal the Long value -1L. Tags
 * of any other type always pass.
 */
package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectionFilterCollector(
  private val collector: FlowCollector<TabLayout.Tab>
) : FlowCollector<TabLayout.Tab> {

  override suspend fun emit(value: TabLayout.Tab) {
    // Skips tabs without a tag or tagged with -1
    if (value.tag != -1L && value.tag != null) {
      collector.emit(value)
    }
  }

}
