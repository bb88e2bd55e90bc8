/*
 * Puts VariantsButton into a RecyclerView row by hosting it in a ComposeView that the delegate
 * creates in code. Each bind sets new Compose content and gives it a callback. The callback emits
 * the tapped AppAction into a private shared flow, which callers collect through variantsClick.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.variant.data.VariantsInfo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VariantsDelegate : ItemDelegate<VariantsDelegate.VariantsViewHolder, VariantsInfo> {

    private val clickEvents = sharedLatest<AppAction>()

    /**
     * Exposed as a read-only view created once, so collectors cannot emit into it.
     */
    val variantsClick: SharedFlow<AppAction> = clickEvents.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): VariantsViewHolder {
        val context = parent.context
        val view = ComposeView(context).apply {
            // The row is full width and wraps its height, so the card's measured content decides
            // how tall the row is.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return VariantsViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantsViewHolder, data: VariantsInfo) {
        holder.bind(data) { clickEvent ->
            clickEvents.tryEmit(clickEvent)
        }
    }

    class VariantsViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view) {

        fun bind(
            data: VariantsInfo,
            onClick: (AppAction) -> Unit,
        ) {
            // setContent replaces any earlier composition, so a recycled holder shows only the
            // newly bound data.
            view.setContent {
                AlzaTheme {
                    VariantsButton(data) { clickEvent ->
                        onClick(clickEvent)
                    }
                }
            }
        }
    }
}
