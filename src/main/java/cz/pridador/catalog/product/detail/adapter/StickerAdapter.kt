/*
 * RecyclerView adapter for a row of URL stickers. Each row is a StickerLayout, and taps on it are
 * forwarded to the stickerClick callback passed to the constructor. Callers replace the whole
 * stickers list, and the setter redraws every row whenever the new list differs from the old one.
 */
package cz.pridador.catalog.product.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.catalog.product.util.sticker.StickerLayout
import res.LayoutIds
import res.ViewIds
import app.sticker.Sticker

class StickerAdapter(
    private val stickerClick: (Sticker.UrlSticker) -> Unit
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    var stickers: List<Sticker.UrlSticker> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // checking if value reference or value content has changed
            if (value != field) {
                field = value
                // List equality compares elements, so assigning an equal list causes no rebind.
                // Any real change rebinds every row, because no per-item difference is computed.
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.stickerItem, parent, false),
            stickerClick
        )
    }

    override fun getItemCount(): Int = stickers.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(stickers[position])
    }

    class StickerViewHolder(
        view: View,
        private val stickerClick: (Sticker.UrlSticker) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val stickerLayout: StickerLayout = view.findViewById(ViewIds.stickerLayout)

        fun bind(sticker: Sticker.UrlSticker) {
            stickerLayout.setSticker(sticker)
            // The click handler is set again on each bind so that a reused layout still forwards
            // to the callback. The value it receives is passed straight on as the tapped sticker.
            stickerLayout.setStickerClick {
                stickerClick.invoke(it)
            }
        }
    }
}
