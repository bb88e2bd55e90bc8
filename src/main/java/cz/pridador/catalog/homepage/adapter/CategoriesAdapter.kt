/*
 * Renders one categories-navigation row in a RecyclerView list by hosting a Compose button inside
 * a ComposeView. The delegate creates holders with horizontal padding. On bind, it passes each
 * holder the nullable navigation and a callback that pushes the navigation's action into a shared
 * flow, which callers collect through onActionClick. A null navigation is drawn as a skeleton
 * placeholder.
 */
package cz.pridador.catalog.homepage.adapter

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.catalog.homepage.model.data.CategoriesNavigation
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import resources.R

class CategoriesAdapter(private val padding: Int) : ItemDelegate<CategoriesAdapter.ViewHolder, CategoriesNavigation?> {

    /**
     * Clicks reach this flow through tryEmit, which does not suspend, so whether an emission is
     * kept depends on this flow's buffering.
     */
    private val actionFlow = sharedLatest<AppAction>()

    /**
     * Exposes a read-only view, so collectors can observe clicks but cannot emit into the flow.
     */
    val onActionClick: SharedFlow<AppAction>
        get() = actionFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            composeView = ComposeView(parent.context).apply {
                // Only start and end get the constructor padding, while top and bottom keep the
                // view's current values.
                setPaddingRelative(padding, paddingTop, padding, paddingBottom)
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, navigation: CategoriesNavigation?) {
        holder.bind(navigation, actionFlow::tryEmit)
    }

    class ViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * setContent replaces the composition on every bind, so a recycled holder shows only the
         * latest navigation.
         */
        fun bind(navigation: CategoriesNavigation?, onClick: (AppAction) -> Unit) {
            composeView.setContent {
                Box(
                    modifier = Modifier.padding(12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // An empty title keeps the button laid out while the skeleton is shown.
                    val title = navigation?.title ?: ""
                    // A click emits nothing when the navigation or its self action is null.
                    AlzaButton(
                        // A missing navigation is shown as a loading skeleton
                        modifier = Modifier.skeleton(navigation == null),
                        style = ButtonStyle.SECONDARY,
                        content = ButtonContent.StartImage(
                            ButtonImage.ResIdImage(
                                resId = R.drawable.ic_categories,
                                tint = Color.White
                            ),
                            title
                        ),
                        onClick = {
                            navigation?.self?.let { onClick.invoke(it) }
                        })
                }
            }
        }
    }
}
