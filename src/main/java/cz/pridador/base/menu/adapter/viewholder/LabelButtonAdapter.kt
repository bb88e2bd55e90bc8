/*
 * Shows a tappable menu row with a title and a description, and reports taps as
 * MenuItem.LabelButton values through a shared flow. The adapter owns the flow and passes its
 * tryEmit to each holder at bind time. The holder stores the bound item and that callback. The
 * click listener, set once in init, reads both fields on each tap. A tap before the first bind
 * emits nothing, since both fields start as null.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.asSharedFlow
import app.res.color.IdRes
import app.res.color.LayoutIds

class LabelButtonAdapter : ItemDelegate<LabelButtonAdapter.LabelButtonViewHolder, MenuItem.LabelButton> {

    private val labelButtonFlow = sharedLatest<MenuItem.LabelButton>()
    /**
     * Callers get a read-only view, so only the adapter can emit. Each access wraps the same
     * underlying flow.
     */
    val labelButtonClick get() = labelButtonFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): LabelButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.menu_label_button, parent, false)
        return LabelButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabelButtonViewHolder, data: MenuItem.LabelButton) {
        // The Boolean that tryEmit returns is discarded, so a tap the flow does not accept is not
        // reported anywhere.
        holder.bind(data, labelButtonFlow::tryEmit)
    }

    class LabelButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var button: MenuItem.LabelButton? = null
        private var labelClick: ((MenuItem.LabelButton) -> Unit)? = null

        private val title = view.findViewById<TextView>(IdRes.title_tv)
        private val description = view.findViewById<TextView>(IdRes.description_tv)

        init {
            view.setOnClickListener { view ->
                this.button?.let { button ->
                    this.labelClick?.invoke(button)
                }
            }
        }

        fun bind(button: MenuItem.LabelButton, labelClick: (MenuItem.LabelButton) -> Unit) {
            this.button = button
            this.labelClick = labelClick

            title.setTextWithVisibility(button.title?.toCharSequence(itemView.context))
            description.setTextWithVisibility(button.description?.resolve(itemView.context))
        }
    }
}
