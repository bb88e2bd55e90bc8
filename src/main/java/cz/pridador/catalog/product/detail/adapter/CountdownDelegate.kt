/*
 * Binds countdown rows in a list: the delegate inflates the countdown layout and passes each
 * CountdownInfo to its view holder. On every bind the holder sets the static info text and
 * subscribes its own collector to the info's countdown flow. Each emitted StringResource becomes
 * the countdown text, and a null emission hides the whole row.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.time.model.CountdownInfo
import cz.pridador.base.utils.ktx.SingleInstanceCollector
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import res.LayoutIds
import res.ViewIds

internal class CountdownDelegate : ItemDelegate<CountdownDelegate.CountdownViewHolder, CountdownInfo> {
    override fun onCreateViewHolder(parent: ViewGroup): CountdownViewHolder {
        return CountdownViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.countdown, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CountdownViewHolder, data: CountdownInfo) {
        holder.bind(data)
    }

    class CountdownViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val countdownTv = view.findViewById<TextView>(ViewIds.countdown_tv)
        private val countdownInfoTv = view.findViewById<TextView>(ViewIds.countdown_info_tv)
        /**
         * Created once per holder and reused on every bind, so each rebind hands the same
         * collector to collectInScope. A null resource hides the entire item view, not just the
         * text, so a missing countdown leaves no empty row behind.
         */
        private val countdownCollector = SingleInstanceCollector<StringResource?> { resource ->
            itemView.isVisible = resource != null
            countdownTv.text = resource?.resolve(context = view.context)
        }

        fun bind(countdownInfo: CountdownInfo) {
            // A null text clears the info label, so a recycled holder never keeps the previous
            // item's text.
            countdownInfoTv.text = countdownInfo.text?.resolve(countdownInfoTv.context)
            countdownInfo.countdown.collectInScope(scope, countdownCollector)
        }
    }

}
