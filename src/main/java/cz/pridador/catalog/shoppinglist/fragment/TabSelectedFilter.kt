package cz.pridador.catalog.shoppinglist.fragment

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectedFilter(
    private val target: FlowCollector<TabLayout.Tab>,
) : FlowCollector<TabLayout.Tab> {

    // Only tabs tagged with -1L are passed on.
    override suspend fun emit(value: TabLayout.Tab) {
        // The tag is compared with equals, so a tag of Int -1 is not a match and is dropped.
        if (value.tag == -1L) target.emit(value)
    }
}
