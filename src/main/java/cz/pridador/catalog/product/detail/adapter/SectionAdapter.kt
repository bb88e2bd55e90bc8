/*
 * Shows a row of section titles and reports taps through the sectionClick callback given at
 * construction. Submitted lists go to an AsyncListDiffer, which diffs them with
 * SectionDiffCallback and dispatches the updates to this adapter. For that reason getItemCount and
 * onBindViewHolder read the differ's currentList rather than keeping a local copy.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection

import resources.LayoutIds
import resources.ProductBuyStatusIds
import resources.ViewIds

class SectionAdapter(
    private val sectionClick: (ProductDetailSection) -> Unit
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    /**
     * lazy defers creating the differ, which takes this adapter as its update target, until it is
     * first used.
     */
    private val diffUtil by lazy {
        AsyncListDiffer(this, SectionDiffCallback())
    }

    override fun getItemCount(): Int = diffUtil.currentList.size

    fun submitSections(sections: List<ProductDetailSection>) {
        diffUtil.submitList(sections)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(diffUtil.currentList[position], sectionClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.product_detail_section_title, parent, false)
        return SectionViewHolder(view)
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both colors are resolved once per holder, so bind only has to pick one. An active
         * section gets the active color and a visible stripe, and an inactive one gets the other
         * color and a hidden stripe.
         */
        private val activeColor: Int = ContextCompat.getColor(view.context, ProductBuyStatusIds.section_active)
        private val inactiveColor: Int = ContextCompat.getColor(view.context, ProductBuyStatusIds.section_inactive)

        private val titleView: TextView = view.findViewById(ViewIds.title_tv)
        private val stripeView: View = view.findViewById(ViewIds.stripe_view)

        fun bind(section: ProductDetailSection, sectionClick: (ProductDetailSection) -> Unit) {

            itemView.setOnClickListener {
                sectionClick(section)
            }

            titleView.text = section.title.resolve(titleView.context)
            titleView.setTextColor(if (section.isActive) activeColor else inactiveColor)
            stripeView.isVisible = section.isActive
        }
    }
}
