/*
 * Renders a product's SEO category names as one list row whose inner RecyclerView wraps the names
 * across lines like chips. Each delegate instance owns one click stream and one view pool, and
 * every holder it creates receives both. Binding passes the whole category list straight to
 * ProductSeoCategoryNameAdapter. Clicks come back through tryEmit into categoryClicks, which
 * callers observe as categoryClick.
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
import cz.pridador.base.widget.list.onlybind.OnlyBindAdapter
import cz.pridador.base.widget.list.onlybind.OnlyBindHost
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import productdetail.R

class CategoryNameAdapter :
    ItemDelegate<CategoryNameAdapter.CategoriesViewHolder, List<ProductSeoCategoryNameWithAction>> {

    /**
     * Backing stream for category clicks; only this class emits into it, through the tryEmit
     * reference handed to each holder.
     */
    private val categoryClicks = sharedLatest<ProductSeoCategoryNameWithAction>()
    /**
     * Read-only view of the click stream, so collectors cannot emit clicks themselves.
     */
    val categoryClick: Flow<ProductSeoCategoryNameWithAction>
        get() = categoryClicks.asSharedFlow()

    /**
     * A single pool shared by the inner lists of all holders from this delegate, so category views
     * that leave one row can be reused by another.
     */
    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup): CategoriesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.listitem_product_detail_categories,
            parent, false
        )
        return CategoriesViewHolder(view, sharedPool, categoryClicks::tryEmit)
    }

    override fun onBindViewHolder(
        holder: CategoriesViewHolder,
        data: List<ProductSeoCategoryNameWithAction>
    ) {
        holder.bind(data)
    }

    class CategoriesViewHolder(
        view: View,
        sharedPool: RecyclerView.RecycledViewPool,
        categoryClick: (ProductSeoCategoryNameWithAction) -> Unit
    ) :
        RecyclerView.ViewHolder(view),
        OnlyBindHost<ProductSeoCategoryNameWithAction> {

        private val categoriesAdapter: ProductSeoCategoryNameAdapter

        init {
            categoriesAdapter = ProductSeoCategoryNameAdapter(
                view.findViewById(R.id.categories_container_rv),
                sharedPool, categoryClick
            )

            view.findViewById<RecyclerView>(R.id.categories_container_rv).layoutManager =
                FlexboxLayoutManager(view.context)
                    .apply {
                        // ROW with WRAP places the names left to right and starts a new line when
                        // the row width runs out, so the inner list does not scroll sideways.
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                    }
        }

        /**
         * The only entry used by onBindViewHolder; it goes through bindItems, so both ways of
         * binding reach the inner adapter by the same path.
         */
        fun bind(seoCategories: List<ProductSeoCategoryNameWithAction>) {
            bindItems(seoCategories)
        }

        /**
         * Items are passed on unchanged.
         */
        override fun bindItems(items: List<ProductSeoCategoryNameWithAction>) {
            categoriesAdapter.bindItems(items)
        }

        /**
         * Returns the inner adapter's OnlyBindAdapter rather than one owned by the holder.
         */
        override fun getOnlyBindAdapter(): OnlyBindAdapter<ProductSeoCategoryNameWithAction> =
            categoriesAdapter.getOnlyBindAdapter()

    }
}
