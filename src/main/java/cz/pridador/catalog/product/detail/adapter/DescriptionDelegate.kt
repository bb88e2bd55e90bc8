/*
 * Shows the product description perex and reports taps that should expand it. The delegate owns
 * one shared flow of toggle events and exposes it read-only. It passes the flow to every holder on
 * bind, together with the opened flag from Params. The holder renders the description as HTML,
 * takes visibility from the model, and emits a toggle only while the description is still closed.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDescription
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import res.LayoutIds
import res.ViewIds

internal class DescriptionDelegate :
    ItemDelegate<DescriptionDelegate.DescriptionViewHolder, DescriptionDelegate.Params> {
    /**
     * With one slot of extra buffer, tryEmit from a click can hand off one event while a collector
     * is still busy. A second rapid tap while that slot is full makes tryEmit return false, and
     * that tap is dropped.
     */
    private val descriptionToggleClicks =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val descriptionToggleClick: SharedFlow<Unit>
        get() = descriptionToggleClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): DescriptionViewHolder {
        return DescriptionViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.description_perex, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: DescriptionViewHolder, data: Params
    ) {
        holder.bind(data.productDescription, data.descriptionOpened, descriptionToggleClicks)
    }

    class DescriptionViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val descriptionTv = view.findViewById<TextView>(ViewIds.desc_tv)

        fun bind(
            productDescription: ProductDescription,
            descriptionOpened: Boolean,
            descriptionToggleClick: MutableSharedFlow<Unit>
        ) {
            descriptionTv.text = productDescription.description?.parseAsHtml()

            // The listener captures the descriptionOpened value from this bind and is replaced on
            // every bind. Once the description is open, taps emit nothing.
            itemView.setOnClickListener {
                if (!descriptionOpened) descriptionToggleClick.tryEmit(Unit)
            }

            itemView.isVisible = productDescription.isVisible
            // Must come after setOnClickListener, because setting a listener makes the view
            // clickable again. The row stays clickable only if the model allows it and the
            // description is still closed.
            itemView.isClickable = productDescription.isClickable && !descriptionOpened
        }
    }

    data class Params(
        val productDescription: ProductDescription, val descriptionOpened: Boolean
    )
}
