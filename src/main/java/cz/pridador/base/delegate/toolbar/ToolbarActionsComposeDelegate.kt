/*
 * Gives composable content a ToolbarActionItemsOwner whose action items come from the given
 * factories, or from the application component when none are passed. The items are created against
 * the fragment's activity the first time toolbarActionItems is read.
 */
package cz.pridador.base.delegate.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import app.di.ComponentInjector
import cz.pridador.base.widget.state.compose.LocalToolbarActionItemsOwner
import cz.pridador.base.widget.state.compose.ToolbarActionItemsOwner
import cz.pridador.base.widget.state.compose.model.data.ActionItem

@Composable
fun Fragment.ProvideToolbarActionItemsOwner(
    actions: Set<ActionItem.Factory>? = null,
    content: @Composable () -> Unit,
) {
    val activity = requireActivity()
    val applicationContext = activity.applicationContext
    val toolbarActionItemsOwner =
        actions ?: (applicationContext as ComponentInjector.ComponentFactory).run {
            getComponent(this).provideToolbarActions()
        }
    // A new owner, with its own lazy list, is built each time this function recomposes.
    CompositionLocalProvider(LocalToolbarActionItemsOwner provides object : ToolbarActionItemsOwner {

        private val toolbarActionItemsLazy = lazy {
            toolbarActionItemsOwner.map { it.create(activity) }
        }

        override val toolbarActionItems: List<ActionItem> get() = toolbarActionItemsLazy.value
    }, content = content)
}
