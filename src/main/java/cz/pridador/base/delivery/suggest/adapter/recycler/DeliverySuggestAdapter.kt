/*
 * Shows delivery suggestions as city and zip rows in a RecyclerView and reports taps as a flow.
 * onCreateViewHolder inflates the row, and onBindViewHolder binds an item with a callback that
 * emits into a shared flow, which callers collect through deliverySuggestClick. The view holder
 * keeps the last bound suggestion, so a tap reports whatever item the recycled row holds at that
 * moment.
 */
package cz.pridador.base.delivery.suggest.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.delivery.suggest.R
import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DeliverySuggestDelegate() : ItemDelegate<DeliverySuggestDelegate.DeliverySuggestViewHolder, DeliverySuggest?> {
    private val deliverySuggestClicks: MutableSharedFlow<DeliverySuggest> = sharedLatest()
    val deliverySuggestClick: Flow<DeliverySuggest>
        get() = deliverySuggestClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): DeliverySuggestViewHolder {
        return DeliverySuggestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_suggest, parent, false))
    }

    override fun onBindViewHolder(holder: DeliverySuggestViewHolder, item: DeliverySuggest?) {
        // tryEmit is used because the click callback is not a coroutine and cannot suspend.
        holder.bind(item) { deliverySuggestClicks.tryEmit(it) }
    }

    class DeliverySuggestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val skeleton = SkeletonViewHolder(view, view.findViewById(R.id.skeleton_vg), view.findViewById(R.id.content))
        private val cityView = view.findViewById<TextView>(R.id.city)
        private val zipView = view.findViewById<TextView>(R.id.zip)
        private var suggestion : DeliverySuggest? = null

        val view: View
            get() = itemView

        // A null item shows the skeleton placeholder instead of the content.
        fun bind(deliverySuggest: DeliverySuggest?, click: (DeliverySuggest) -> Unit) {
            skeleton.bind(deliverySuggest == null)

            suggestion = deliverySuggest
            cityView.text = deliverySuggest?.city
            zipView.text = suggestion?.zip
            itemView.setOnClickListener {
                // The field is read at tap time rather than captured from the bind argument, so a
                // recycled row reports its latest item, and a tap on a skeleton row, where the
                // suggestion is null, does nothing.
                val current = suggestion
                    ?: return@setOnClickListener
                click(current)
            }
        }
    }

}
