/*
 * Shows a SelectableItem's description, name, icon and selection state in one row view and passes
 * row clicks to a callback. The click listener set at construction reads whatever item and
 * callback bind last stored, so a recycled holder reports its current item and a click before the
 * first bind does nothing.
 */
package cz.pridador.base.dialog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.dialog.R
import cz.pridador.base.dialog.model.SelectableItem
import cz.pridador.base.svg.util.ImageRequestBuilder

class ItemContentHolder<T : SelectableItem>(
    private val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    private var item: T? = null
    private var callback: ((T) -> Unit)? = null

    private val descText: TextView = rootView.findViewById(R.id.desc_tv)
    private val nameText: TextView = rootView.findViewById(R.id.name_tv)
    private val iconView: ImageView = rootView.findViewById(R.id.img_iv)

    init {
        rootView.setOnClickListener {
            item?.let {
                callback?.invoke(it)
            }
        }
    }

    fun bind(data: T, callback: (T) -> Unit) {
        item = data
        this.callback = callback

        descText.text = data.desc
        descText.isVisible = !data.desc.isNullOrEmpty()
        nameText.text = data.name
        // Image URL first, then a positive placeholder resource, otherwise the image is cleared
        data.imgUrl?.let {
            ImageRequestBuilder.with(iconView.context)
                .load(it)
                .into(iconView)
        } ?: run {
            data.imgPlaceholderResId.takeIf { it > 0 }?.let {
                iconView.setImageResource(it)
            }
        } ?: iconView.setImageBitmap(null)

        // Visibility is decided apart from loading: an empty URL string is non-null, so it still
        // goes to the loader, but the icon stays hidden unless the placeholder id is nonzero.
        iconView.isVisible = !data.imgUrl.isNullOrEmpty() || data.imgPlaceholderResId != 0
        rootView.isActivated = data.selected
    }
}
