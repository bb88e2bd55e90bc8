/*
 * Binds the product detail footer, which holds a nested, flex-wrapped list of links, and forwards
 * link taps to a single flow owned by the adapter. Each holder builds its own LinkListAdapter in
 * init, with a callback that emits into urlClickFlow. bind only submits the footer's links. The
 * nested lists of every holder share one RecycledViewPool, so link views can be reused across
 * footers.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFooter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

import app.ui.HtmlLinks.LinkClickData

import resources.LayoutIds
import resources.ViewIds

class FooterAdapter : ItemDelegate<FooterAdapter.FooterViewHolder, ProductDetailFooter> {

    private val urlClickFlow = sharedLatest<LinkClickData>()
    val urlClick: Flow<LinkClickData>
        get() = urlClickFlow.asSharedFlow()
    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup): FooterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.product_detail_footer, parent, false)
        // tryEmit does not suspend, so it can be called straight from the click callback. Whether
        // a tap is kept depends on how sharedLatest configures the flow.
        return FooterViewHolder(view, sharedPool) { link ->
            urlClickFlow.tryEmit(link)
        }
    }

    override fun onBindViewHolder(holder: FooterViewHolder, data: ProductDetailFooter) {
        holder.bind(data)
    }

    class FooterViewHolder(
        view: View,
        sharedPool: RecyclerView.RecycledViewPool,
        urlClick: (LinkClickData) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val linksAdapter = LinkListAdapter(urlClick)

        init {
            view.findViewById<RecyclerView>(ViewIds.links_rv).apply {
                setRecycledViewPool(sharedPool)
                // ROW with WRAP lays links out left to right and starts a new line when the next
                // link no longer fits.
                layoutManager = FlexboxLayoutManager(view.context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }
                adapter = linksAdapter
            }
        }

        fun bind(productDetailFooter: ProductDetailFooter) {
            linksAdapter.submitLinks(productDetailFooter.links)
        }
    }
}
