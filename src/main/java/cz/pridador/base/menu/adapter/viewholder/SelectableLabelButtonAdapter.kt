/*
 * Renders a MenuItem.SelectableLabelButton as a card with title, description and icon, and
 * publishes taps as a flow of the tapped item. onCreateViewHolder inflates the layout, and
 * onBindViewHolder hands each holder the item plus the flow's tryEmit. The holder's root-view
 * click listener is set once at construction and forwards whichever item was bound last.
 * Collectors of selectableLabelButtonClick therefore receive the item as it was at bind time, so
 * its isSelected is the state before the tap.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.color.IdRes
import app.res.color.LayoutIds
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.setImageVisibility
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.misc.view.CardViewCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class SelectableLabelButtonAdapter :
    ItemDelegate<SelectableLabelButtonAdapter.SelectableLabelButtonViewHolder, MenuItem.SelectableLabelButton> {

    /**
     * Holders write to this flow only through tryEmit. The public property exposes it read-only,
     * so outside code can collect taps but cannot emit them.
     */
    private val selectableLabelButtonClicks = sharedLatest<MenuItem.SelectableLabelButton>()
    val selectableLabelButtonClick: Flow<MenuItem.SelectableLabelButton>
        get() = selectableLabelButtonClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): SelectableLabelButtonAdapter.SelectableLabelButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.selectableLabelButton, parent, false)
        return SelectableLabelButtonViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: SelectableLabelButtonViewHolder,
        data: MenuItem.SelectableLabelButton,
    ) {
        holder.bind(data, selectableLabelButtonClicks::tryEmit)
    }

    class SelectableLabelButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val cardView: CardViewCompat = view.findViewById(IdRes.card)
        private val titleView: TextView = view.findViewById(IdRes.title)
        private val descriptionView: TextView = view.findViewById(IdRes.description)
        private val iconView: ImageView = view.findViewById(IdRes.icon)

        /**
         * Both fields stay null until the first bind, so a tap on a fresh holder emits nothing.
         * Each bind overwrites both, so a recycled holder reports the item from its latest bind.
         */
        private var selectedButton: MenuItem.SelectableLabelButton? = null
        private var labelClickListener: ((MenuItem.SelectableLabelButton) -> Unit)? = null

        init {
            view.setOnClickListener {
                selectedButton?.let { button -> labelClickListener?.invoke(button) }
            }
        }

        fun bind(button: MenuItem.SelectableLabelButton, labelClick: (MenuItem.SelectableLabelButton) -> Unit) {
            selectedButton = button
            labelClickListener = labelClick

            // The card's selected state is the only place selection shows. The tap itself does not
            // change it, so the card changes only when the item is bound again with a different
            // isSelected.
            cardView.isSelected = button.isSelected

            titleView.setTextWithVisibility(button.title?.toCharSequence(itemView.context))
            descriptionView.setTextWithVisibility(button.description?.resolve(itemView.context))
            iconView.setImageVisibility(button.iconResId, button.iconColorResId)
        }
    }
}
