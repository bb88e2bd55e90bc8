/*
 * Inflates a menu label row and binds a MenuItem.Label to its one title view, setting the label's
 * text size before its text. The delegate keeps no state of its own, and each bind reads only the
 * label it is given.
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
import cz.pridador.base.widget.list.adapter.ItemDelegate
import app.res.color.IdRes
import app.res.color.LayoutIds

internal class LabelAdapter : ItemDelegate<LabelAdapter.LabelViewHolder, MenuItem.Label> {

    override fun onCreateViewHolder(parent: ViewGroup): LabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.menu_label, parent, false)
        return LabelViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, data: MenuItem.Label) {
        holder.bind(data)
    }

    internal class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title = view.findViewById<TextView>(IdRes.title_tv)

        fun bind(label: MenuItem.Label) {
            // The size is set on every bind because a recycled view would otherwise keep the
            // previous label's size.
            title.textSize = label.textSizeInSp
            title.setTextWithVisibility(label.text?.toCharSequence(itemView.context))
        }
    }
}
