/*
 * Lays out a toolbar-style menu. Items whose visibility check passes are split into inline icon
 * buttons and an overflow dropdown, and the split is recomputed only when the visible items or the
 * icon space change. The overflow button sets a remembered expanded flag, which the dropdown reads
 * and clears.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.state.compose.model.data.ActionItem
import cz.pridador.base.widget.state.compose.model.data.ActionItemMode
import cz.pridador.base.widget.state.compose.model.data.ActionMenu

@Composable
fun ActionMenu(
    items: List<ActionItem>,
    iconSpace: Int = 3,
) {
    // Kept across recompositions. It is set by the overflow button and cleared on dismiss or on an
    // item click.
    var showOverflow by remember { mutableStateOf(false) }
    val visibleItems = items.filter { item -> item.visibilityCheck().value }
    // Keyed on the filtered list and the icon space, so the split is redone only when either one
    // changes.
    val actionMenu = remember(visibleItems, iconSpace) {
        separateIntoActionAndOverflow(visibleItems, iconSpace)
    }
    val (actionItems, overflowItems) = actionMenu

    actionItems.forEach { item ->
        IconButton(onClick = item.onClick) {
            Icon(
                painter = painterResource(item.iconResId),
                contentDescription = item.name,
                tint = LocalColors.current.header.icons
            )
        }
    }

    // With no overflow items, neither the three-dots button nor the dropdown is shown.
    if (overflowItems.isNotEmpty()) {
        IconButton(onClick = { showOverflow = true }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null
            )
        }

        DropdownMenu(
            expanded = showOverflow,
            onDismissRequest = { showOverflow = false }
        ) {
            // Each entry closes the menu before running the item's action.
            overflowItems.forEach { item ->
                DropdownMenuItem(onClick = {
                    showOverflow = false
                    item.onClick()
                }) {
                    Text(text = item.name)
                }
            }
        }
    }
}

// One slot is kept for the overflow button whenever some item has to go to the overflow menu.
private fun separateIntoActionAndOverflow(
    items: List<ActionItem>,
    iconSpace: Int,
): ActionMenu {
    var (alwaysShowCount, neverShowCount, ifRoomCount) = Triple(0, 0, 0)

    items.forEach { item ->
        when (item.visibility) {
            ActionItemMode.ALWAYS_SHOW -> alwaysShowCount++
            ActionItemMode.NEVER_SHOW -> neverShowCount++
            ActionItemMode.IF_ROOM -> ifRoomCount++
        }
    }

    // With iconSpace 3, two ALWAYS_SHOW and two IF_ROOM items give 4 > 3, so actionSpace is min(2,
    // 4) = 2. With only two ALWAYS_SHOW items there is no overflow, so it is min(3, 2) = 2.
    val willOverflow = (alwaysShowCount + ifRoomCount) > iconSpace || neverShowCount > 0
    val actionSpace = (iconSpace - if (willOverflow) 1 else 0).coerceAtMost(alwaysShowCount + ifRoomCount)
    // Both lists come from one ordering, using take and drop with the same count, so each item
    // lands in exactly one of them.
    val sortedItems = items.sortedBy { it.visibility.sortKey }
    val actionItems = sortedItems.take(actionSpace)
    val overflowItems = sortedItems.drop(actionSpace)

    return ActionMenu(actionItems, overflowItems)
}
