package cz.pridador.base.utils.ktx

import com.google.android.material.tabs.TabLayout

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
