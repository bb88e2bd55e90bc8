/*
 * Shows a product's variants as a horizontal nested list inside one row and reports the tapped
 * variant on onVariantClick. The outer adapter inflates the row and, on each bind, passes the
 * variant list together with variantFlow::tryEmit. The holder keeps one VariantsAdapter for its
 * whole life and sends that adapter's clicks through a listener that each bind replaces.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductVariantAdapter : ItemDelegate<ProductVariantAdapter.VariantViewHolder, List<ProductDetailVariant>> {

    private val variantFlow: MutableSharedFlow<ProductDetailVariant> = sharedLatest()

    val onVariantClick: SharedFlow<ProductDetailVariant>
        get() = variantFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): VariantViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pdp_variant_list,
            parent,
            false
        )
        return VariantViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, data: List<ProductDetailVariant>) {
        holder.bind(data, variantFlow::tryEmit)
    }

    class VariantViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val variantRecyclerView: RecyclerView = view.findViewById(R.id.variantRecyclerView)
        /**
         * The lambda reads clickListener when the tap happens, not when it is created, so a tap
         * before the first bind does nothing and later binds redirect taps without building a new
         * adapter.
         */
        private val variantAdapter: VariantsAdapter = VariantsAdapter { variant ->
            clickListener?.invoke(variant)
        }
        private var clickListener: ((ProductDetailVariant) -> Unit)? = null

        /**
         * The layout manager and adapter are set once per holder here rather than on every bind.
         */
        init {
            variantRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            variantRecyclerView.adapter = variantAdapter
        }

        fun bind(variants: List<ProductDetailVariant>, variantClick: (ProductDetailVariant) -> Unit) {
            // The listener is assigned before the items are submitted, so taps on the new items
            // reach the current callback.
            clickListener = variantClick
            variantAdapter.submitItems(variants)
        }
    }
}
