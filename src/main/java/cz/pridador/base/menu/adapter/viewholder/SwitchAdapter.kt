/*
 * Shows a MenuItem.Switch row with a title, a description and a SwitchCompat, and reports taps as
 * a flow of the bound item. The adapter inflates the row and binds each holder with the item and
 * the flow's tryEmit. The holder attaches the same forwarding to both the row and the switch, so a
 * tap on either emits the item from the latest bind once.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.color.IdRes
import app.res.color.LayoutIds
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class SwitchAdapter : ItemDelegate<SwitchAdapter.SwitchViewHolder, MenuItem.Switch> {

    private val switchClicks = sharedLatest<MenuItem.Switch>()
    val switchClick: Flow<MenuItem.Switch>
        get() = switchClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): SwitchAdapter.SwitchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.menuSwitch, parent, false)
        return SwitchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SwitchViewHolder, data: MenuItem.Switch) {
        holder.bind(data, switchClicks::tryEmit)
    }

    class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(IdRes.title)
        private val descriptionView: TextView = view.findViewById(IdRes.description)
        private val switchView: SwitchCompat = view.findViewById(IdRes.switchView)

        private var switchItem: MenuItem.Switch? = null
        private var switchClickListener: ((MenuItem.Switch) -> Unit)? = null

        init {
            // Before the first bind, switchItem and the listener are null, so taps are ignored.
            view.setOnClickListener {
                switchItem?.let { switch -> switchClickListener?.invoke(switch) }
            }
            // The switch needs its own listener because, as a clickable child, it consumes taps on
            // itself and the row listener would not fire for them.
            switchView.setOnClickListener {
                switchItem?.let { switch -> switchClickListener?.invoke(switch) }
            }
        }

        fun bind(switch: MenuItem.Switch, switchClick: (MenuItem.Switch) -> Unit) {
            this.switchItem = switch
            this.switchClickListener = switchClick
            titleView.setTextWithVisibility(switch.title?.toCharSequence(itemView.context))
            descriptionView.setTextWithVisibility(switch.description?.resolve(itemView.context))
            // SwitchCompat toggles itself on click, so after a tap the switch shows the new state.
            // The emitted item still carries the old isChecked, and the two match again only when
            // this line runs on a rebind.
            switchView.isChecked = switch.isChecked
        }
    }
}
