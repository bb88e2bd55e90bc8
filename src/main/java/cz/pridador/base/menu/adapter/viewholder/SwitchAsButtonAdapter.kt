/*
 * Displays a MenuItem.SwitchAsButton as a row whose click area reports taps, emitting the bound
 * item through a MutableSharedFlow. A full bind sets the title, icon, listener and switch state.
 * The payload variant of onBindViewHolder only replaces the stored item, and the observable
 * delegate on that field pushes the new isChecked into the switch. Between binds, the switch's
 * checked state comes only from the last item assigned.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.color.IdRes
import app.res.color.LayoutIds
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.setImageInvisibility
import cz.pridador.base.utils.ktx.setImageVisibility
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SwitchAsButtonAdapter :
    ItemDelegate<SwitchAsButtonAdapter.SwitchAsButtonViewHolder, MenuItem.SwitchAsButton> {

    /**
     * The single extra buffer slot lets tryEmit succeed while a collector keeps up. If a collector
     * is still handling an earlier click, the buffer is full, tryEmit returns false and the tap is
     * dropped. With no collectors, the value is discarded.
     */
    private val buttonClicks = MutableSharedFlow<MenuItem.SwitchAsButton>(extraBufferCapacity = 1)
    val buttonClick: Flow<MenuItem.SwitchAsButton>
        get() = buttonClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): SwitchAsButtonAdapter.SwitchAsButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.switchAsButton, parent, false)
        return SwitchAsButtonViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: SwitchAsButtonViewHolder,
        data: MenuItem.SwitchAsButton,
    ) {
        holder.bind(data, buttonClicks::tryEmit)
    }

    override fun onBindViewHolder(holder: SwitchAsButtonViewHolder, data: MenuItem.SwitchAsButton, payloads: MutableList<Any>) {
        // Only the switch state is refreshed on this path; the title, icon and click listener keep
        // what the last full bind set.
        holder.updateSwitch(data)
    }

    class SwitchAsButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val clickArea: View = view.findViewById(IdRes.clickArea)
        private val titleView: TextView = view.findViewById(IdRes.title)
        private val iconView: ImageView = view.findViewById(IdRes.icon)
        val switchView: SwitchCompat = view.findViewById(IdRes.switchView)

        // Keeps the switch's checked state in sync with the bound item
        private var switch: MenuItem.SwitchAsButton? by Delegates.observable(null) { _, _, newValue ->
            if (newValue != null) {
                switchView.isChecked = newValue.isChecked
            }
        }
        /**
         * The listener starts as a no-op, and the click handler also returns early while switch is
         * null, so taps before the first bind emit nothing.
         */
        private var buttonClickListener: (MenuItem.SwitchAsButton) -> Unit = { }

        init {
            clickArea.setOnClickListener {
                val switchValue = switch ?: return@setOnClickListener
                buttonClickListener(switchValue)
            }
        }

        fun bind(switch: MenuItem.SwitchAsButton, buttonClick: (MenuItem.SwitchAsButton) -> Unit) {
            this.switch = switch
            buttonClickListener = buttonClick

            titleView.setTextWithVisibility(switch.title?.toCharSequence(itemView.context))

            // The flag picks which extension applies the icon and its tint; setImageInvisibility
            // is used when isIconGoneForNull is set, otherwise setImageVisibility.
            if (switch.isIconGoneForNull) {
                iconView.setImageInvisibility(switch.iconResId, switch.iconColorResId)
            } else {
                iconView.setImageVisibility(switch.iconResId, switch.iconColorResId)
            }
        }

        fun updateSwitch(switch: MenuItem.SwitchAsButton) {
            this.switch = switch
        }
    }
}
