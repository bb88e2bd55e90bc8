/*
 * Renders a banner row whose button click goes into a shared flow that other code reads through
 * getClick. onCreateViewHolder inflates the row, and onBindViewHolder wires the button to emit the
 * bound banner. The delegate keeps one click stream for every row it binds.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import resources.LayoutIds
import resources.ViewIds

class BetterDeviceBannerDelegate : ItemDelegate<BetterDeviceBannerDelegate.BetterDeviceBannerViewHolder, BetterDeviceBanner> {

    private val clicks = sharedLatest<BetterDeviceBanner>()

    override fun onCreateViewHolder(parent: ViewGroup): BetterDeviceBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.betterDeviceBanner, parent, false)
        return BetterDeviceBannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BetterDeviceBannerViewHolder, data: BetterDeviceBanner) {
        // tryEmit does not suspend, so it can run inside the click listener; whether a click is
        // kept depends on the buffer set up by sharedLatest.
        holder.bind(data) { clicks.tryEmit(it) }
    }

    fun getClick(): Flow<BetterDeviceBanner> {
        return clicks.asSharedFlow()
    }

    class BetterDeviceBannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(betterDeviceBanner: BetterDeviceBanner, click: (BetterDeviceBanner) -> Unit) {
            val button = view.findViewById<View>(ViewIds.betterDeviceBannerButton)
            button.setOnClickListener {
                click(betterDeviceBanner)
            }
        }
    }
}
