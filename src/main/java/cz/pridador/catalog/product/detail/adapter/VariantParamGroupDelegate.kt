/*
 * Binds a variant parameter group row: a title plus a horizontal nested RecyclerView of the
 * group's parameters. A click on a parameter goes from the VariantDelegate callback through the
 * holder's SendChannel into one BroadcastChannel owned by this delegate. onVariantClick exposes
 * that channel as a Flow of (group, parameter) pairs. All holders share one RecycledViewPool, so
 * the nested lists reuse parameter views across rows.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParam
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

import zp.LayoutIds
import zp.ViewIds

internal class VariantParamGroupDelegate :
    ItemDelegate<VariantParamGroupDelegate.VariantParamGroupViewHolder, ProductDetailVariantParamGroup> {

    /**
     * With a BroadcastChannel, each open subscription gets every event sent after it opened.
     * Events sent while no subscription is open are not delivered to anyone.
     */
    private val variantClicks = BroadcastChannel<Pair<ProductDetailVariantParamGroup, ProductDetailVariantParam>>(Channel.BUFFERED)
    private val paramsViewPool = RecyclerView.RecycledViewPool()

    /**
     * Each read opens a new subscription, so two collectors need two reads. A flow from
     * consumeAsFlow can be collected only once, and cancelling its collection closes that
     * subscription.
     */
    val onVariantClick: Flow<Pair<ProductDetailVariantParamGroup, ProductDetailVariantParam>>
        get() = variantClicks.openSubscription().consumeAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup): VariantParamGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_product_detail_variant_param_group, parent, false)
        return VariantParamGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantParamGroupViewHolder, data: ProductDetailVariantParamGroup) {
        holder.bind(data, paramsViewPool, variantClicks)
    }

    class VariantParamGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(ViewIds.textView)
        private var variantClick: SendChannel<Pair<ProductDetailVariantParamGroup, ProductDetailVariantParam>>? = null
        /**
         * The channel is read at click time, so clicks go to the channel set by the latest bind.
         * Before the first bind the channel is null and clicks are dropped.
         */
        private val paramsAdapter = VariantDelegate { group, param -> variantClick?.safeOffer(group to param) }
        private val paramsList: RecyclerView = view.findViewById<RecyclerView>(ViewIds.productVariantParamsList).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = paramsAdapter
        }

        fun bind(
            group: ProductDetailVariantParamGroup,
            viewPool: RecyclerView.RecycledViewPool,
            variantClick: SendChannel<Pair<ProductDetailVariantParamGroup, ProductDetailVariantParam>>,
        ) {
            // The pool is replaced only when it differs, so rebinding the same holder keeps the
            // pool it already has.
            if (paramsList.recycledViewPool != viewPool) {
                paramsList.setRecycledViewPool(viewPool)
            }
            // A null group name leaves the title with null text.
            titleView.text = group.name?.resolve(titleView.context)
            this.variantClick = variantClick
            paramsAdapter.submitItems(group)
        }
    }
}
