package cz.pridador.base.utils.ktx

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Calls [onSelected] with each tab the user selects; reselecting or leaving a tab does nothing.
 */
fun TabLayout.onTabSelected(onSelected: (TabLayout.Tab?) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
}

/**
 * The first tab, in order, for which [predicate] holds, or null.
 */
fun TabLayout.findTab(predicate: TabLayout.Tab.() -> Boolean): TabLayout.Tab? =
    (0 until tabCount).asSequence().mapNotNull { getTabAt(it) }.firstOrNull { it.predicate() }

/**
 * Emits each tab that becomes selected while the flow is collected.
 */
fun TabLayout.onTabSelected(): Flow<TabLayout.Tab> = callbackFlow {
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            trySend(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
    addOnTabSelectedListener(listener)
    awaitClose { removeOnTabSelectedListener(listener) }
}
