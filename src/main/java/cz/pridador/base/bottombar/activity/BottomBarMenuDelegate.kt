/*
 * Styles the bottom navigation bar of a BottomBarActivity and keeps its icon colors and badges
 * updated. After creation it sizes the bar and its root view from the BottomBar theme values, then
 * gives each menu item its icon and a hidden badge. On start it collects the activity's
 * selected-item flow and each badge count provider on an IO-backed scope, switching to the main
 * thread for every view change. On stop those collectors are cancelled, and the next start
 * collects again.
 */
package cz.pridador.base.bottombar.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.bottombar.R
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.style.res.compose.theme.model.BottomBar
import cz.pridador.base.utils.ktx.collectInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BottomBarMenuDelegate(
    private val activity: BottomBarActivity,
    private val bottomBar: BottomBar,
    internal val sortedItems: List<BottomBarItem>,
) : ActivityDelegate() {
    /**
     * The parent job is never cancelled itself, so onStart can launch new collectors after onStop.
     * Being a SupervisorJob, a failing collector does not cancel its siblings.
     */
    private val scope = SupervisorJob()
    private val coroutineScope = CoroutineScope(scope + Dispatchers.IO)

    /**
     * Both lookups are deferred until first use in onPostCreate, when the activity's layout is
     * already set.
     */
    private val rootViewLazy = lazy { activity.findViewById<View>(R.id.bottom_bar_rootView) }
    private val bottomNavigationViewLazy = lazy {
        activity.findViewById<BottomNavigationView>(R.id.navigation)
    }
    private val bottomNavigationView: BottomNavigationView by bottomNavigationViewLazy
    private val rootView: View by rootViewLazy

    private fun setColorStateList(@ColorRes colorResId: Int) {
        // The first matching state wins. The empty state array matches everything, so it must come
        // after state_selected or the selected color would never apply.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(
                ContextCompat.getColor(activity, colorResId),
                ContextCompat.getColor(activity, R.color.bottom_bar_item_unselected),
            ),
        )
        bottomNavigationView.apply {
            itemIconTintList = colorStateList
            itemTextColor = colorStateList
        }
    }

    private fun setItemsIconAndBadge() {
        val badgeRadius = 4.dp
        val colorBackground = ContextCompat.getColor(activity, R.color.bottom_bar_badge)
        // Items are paired with menu entries by position, so the menu needs at least as many items
        // as sortedItems, or getItem fails. Each badge starts hidden, shifted 4dp sideways.
        sortedItems.forEachIndexed { index, item ->
            val menuItem = bottomNavigationView.menu.getItem(index)
            menuItem.setIcon(item.iconDrawableResId)
            bottomNavigationView.getOrCreateBadge(item.itemId).apply {
                horizontalOffset = badgeRadius.asPx(activity)
                backgroundColor = colorBackground
                setVisible(false)
            }
        }
    }

    private fun setItemsStyle() {
        val rootParams = (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The root's bottom margin equals the bar height, so both use the same dp value
            // converted to pixels.
            setMargins(leftMargin, topMargin, rightMargin, bottomBar.height.value.dp.asPx(activity))
        }
        bottomNavigationView.layoutParams.let {
            it.height = bottomBar.height.value.dp.asPx(activity)
            // Assigning the params back makes the view relayout; mutating them alone would not.
            bottomNavigationView.layoutParams = it
        }
        rootView.layoutParams = rootParams
        bottomNavigationView.apply {
            itemPaddingBottom = bottomBar.paddingBottom.value.dp.asPx(activity)
            itemPaddingTop = bottomBar.paddingTop.value.dp.asPx(activity)
            itemIconSize = bottomBar.iconSize.value.dp.asPx(activity)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setItemsStyle()
        setItemsIconAndBadge()
    }

    override fun onStart() {
        super.onStart()
        SelectedIconColorFlow(activity.currentSelectedItem)
            .collectInScope(coroutineScope) { iconColor ->
                withContext(Dispatchers.Main) {
                    setColorStateList(iconColor)
                }
            }

        activity.itemCountProviders.get().forEach { itemCount ->
            BadgeCountFlow(itemCount.count)
                .collectInScope(coroutineScope) { count ->
                    withContext(Dispatchers.Main) {
                        bottomNavigationView.getOrCreateBadge(itemCount.itemId).apply {
                            // Zero or negative counts hide the badge; for example, 3 shows a badge
                            // reading 3.
                            setVisible(count > 0)
                            setNumber(count)
                        }
                    }
                }
        }
    }

    override fun onStop(isFinishing: Boolean) {
        // Cancelling before super.onStop stops further badge or color updates during and after the
        // stop.
        scope.cancelChildren()
        super.onStop(isFinishing)
    }

    /** Maps the selected item to its icon color, falling back to the first item's color. */
    private inner class SelectedIconColorFlow(private val selectedItem: Flow<BottomBarItem?>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            selectedItem.collect {
                // A null selection uses the first item's color; this throws if sortedItems is
                // empty.
                collector.emit(it?.iconColorResId ?: sortedItems.first().iconColorResId)
            }
        }

    }

    /**
     * Passes each upstream count on unchanged.
     */
    private class BadgeCountFlow(private val count: Flow<Int>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            count.collect {
                collector.emit(it)
            }
        }
    }
}
