/*
 * Shows the product's detail sections as one row that holds a horizontally scrolling inner list.
 * Each holder builds its own SectionAdapter once. onBindViewHolder hands the holder the section
 * list plus sectionClicks::tryEmit, so a tap on a section ends up in the stream that callers read
 * as sectionClick.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import productdetail.R

class ProductSectionAdapter :
    ItemDelegate<ProductSectionAdapter.ProductSectionViewHolder, List<ProductDetailSection>> {

    /**
     * Only this delegate emits into this stream; sectionClick is the read-only view handed to
     * callers.
     */
    private val sectionClicks = sharedLatest<ProductDetailSection>()
    val sectionClick: Flow<ProductDetailSection>
        get() = sectionClicks.asSharedFlow()

    class ProductSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The lambda reads serviceClick when a click happens, not when the adapter is built, so
        // each bind can swap the callback without recreating the adapter. Until the first bind the
        // field is null, and clicks do nothing.
        private val sectionsAdapter = SectionAdapter {
            serviceClick?.invoke(it)
        }

        private var serviceClick: ((ProductDetailSection) -> Unit)? = null

        init {
            view.findViewById<RecyclerView>(R.id.sectionsRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = sectionsAdapter
            }
        }

        fun bind(sections: List<ProductDetailSection>, serviceClick: (ProductDetailSection) -> Unit) {
            this.serviceClick = serviceClick
            sectionsAdapter.submitSections(sections)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProductSectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_product_detail_section_list, parent, false)
        return ProductSectionViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ProductSectionViewHolder,
        data: List<ProductDetailSection>
    ) {
        // Every bind passes the same tryEmit reference, so clicks from all holders feed one
        // stream.
        holder.bind(
            data,
            serviceClick = sectionClicks::tryEmit
        )
    }
}
