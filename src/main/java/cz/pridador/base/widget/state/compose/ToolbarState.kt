/*
 * Exposes a static composition local for the toolbar action items owner. When no value has been
 * provided, reading it yields a new owner with no action items.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local with owner of toolbar action items.
 */
val LocalToolbarActionItemsOwner: ProvidableCompositionLocal<ToolbarActionItemsOwner>
    get() = localOwner

private val localOwner: ProvidableCompositionLocal<ToolbarActionItemsOwner> = staticCompositionLocalOf(EmptyToolbarActionItemsOwnerFactory)
