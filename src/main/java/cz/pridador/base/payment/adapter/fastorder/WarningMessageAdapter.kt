/*
 * Provides a list item delegate that renders a warning message with Compose inside a RecyclerView
 * row. Each holder's ComposeView gets start and end padding from the constructor and keeps its own
 * top and bottom padding. Each bind replaces the composition content with FastOrderWarningMessage
 * for the given StringResource.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.payment.compose.FastOrderWarningMessage
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.adapter.ItemDelegate

/**
 *  Changes the paddings of the root compose view
 *  by specifying padding.
 */
class WarningMessageAdapter(
    padding: Int
) : ItemDelegate<WarningMessageAdapter.WarningMessageViewHolder, StringResource> {

    private val padding = padding

    override fun onCreateViewHolder(parent: ViewGroup) = with(parent.context) {
        val composeView = ComposeView(this)
        composeView.apply {
            // Relative padding follows layout direction: with padding 16 in a right-to-left row,
            // the 16 applied as start lands on the right.
            setPaddingRelative(
                padding,
                composeView.paddingTop,
                padding,
                composeView.paddingBottom
            )
        }
        WarningMessageViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: WarningMessageViewHolder, data: StringResource) {
        holder.bind(data)
    }

    class WarningMessageViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        init {
            // The composition is disposed when the view tree's lifecycle is destroyed rather than
            // when the view detaches, so content outlives a row scrolling off and back.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        val view: ComposeView get() = composeView

        fun bind(warningMessage: StringResource) {
            // setContent runs on every bind and replaces earlier content, so a recycled row shows
            // only the new message.
            composeView.setContent {
                FastOrderWarningMessage(warningMessage)
            }
        }
    }
}
