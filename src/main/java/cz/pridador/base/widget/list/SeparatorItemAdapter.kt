/*
 * Draws a divider row whose padding and color come from the adapter's constructor rather than from
 * the bound item, which is Unit. onCreateViewHolder inflates the separator layout and gives each
 * holder a default color resource. bind applies the four paddings to the row and colors the
 * separator view. A color id of -1 means no explicit color was given and selects that default.
 */
package cz.pridador.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.widget.list.adapter.ItemDelegate

class SeparatorItemAdapter(
    private val marginLeft: Dimension = with(Dimension) { 12.dp },
    private val marginTop: Dimension = with(Dimension) { 20.dp },
    private val marginRight: Dimension = with(Dimension) { 12.dp },
    private val marginBottom: Dimension = with(Dimension) { 20.dp },
    private val colorResId: Int = -1
) : ItemDelegate<SeparatorItemAdapter.SeparatorViewHolder, Unit> {

    override fun onCreateViewHolder(parent: ViewGroup): SeparatorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.separator, parent, false)
        return SeparatorViewHolder(view, R.color.defaultSeparatorColor)
    }

    override fun onBindViewHolder(holder: SeparatorViewHolder, data: Unit) {
        holder.bind(marginLeft, marginTop, marginRight, marginBottom, colorResId)
    }

    class SeparatorViewHolder(val view: View, private val defaultColorResId: Int) : RecyclerView.ViewHolder(view), ViewSizing {

        private val separatorView: View = view.findViewById(R.id.separator_view)

        fun bind(
            marginLeft: Dimension,
            marginTop: Dimension,
            marginRight: Dimension,
            marginBottom: Dimension,
            colorResId: Int = -1
        ) {
            itemView.setPadding(marginLeft, marginTop, marginRight, marginBottom)
            // Example: a colorResId of -1 falls back to defaultSeparatorColor, passed in by
            // onCreateViewHolder; any other id is used unchanged.
            val color = if (colorResId != -1) colorResId else defaultColorResId
            separatorView.setBackgroundColor(ContextCompat.getColor(view.context, color))
        }
    }
}
