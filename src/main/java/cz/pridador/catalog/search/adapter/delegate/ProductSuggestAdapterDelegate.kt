/*
 * Builds grid rows for product suggestions and turns taps on them into a stream. Each bound holder
 * gets a callback that pushes the tapped suggestion into a private shared flow, which callers
 * collect read-only through onProductClicked.
 */
package cz.pridador.catalog.search.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.catalog.search.adapter.holder.ProductSuggestHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import res.R

class ProductSuggestAdapterDelegate : ItemDelegate<ProductSuggestHolder, ProductSuggest> {

    /**
     * Only this delegate emits into this flow; outside code sees only the read-only view exposed
     * below.
     */
    private val productClicks = sharedLatest<ProductSuggest>()
    val onProductClicked: Flow<ProductSuggest>
        get() = productClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductSuggestHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_suggest_product_grid, parent, false)
        return ProductSuggestHolder(root)
    }

    override fun onBindViewHolder(holder: ProductSuggestHolder, suggest: ProductSuggest) {
        holder.bind(suggest) {
            // tryEmit does not suspend, so it can run inside the click callback; its Boolean
            // result is ignored.
            productClicks.tryEmit(it)
        }
    }

    override fun onBindViewHolder(holder: ProductSuggestHolder, suggest: ProductSuggest, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, suggest, payloads)
    }

    override fun onUnbind(holder: ProductSuggestHolder) {
        super.onUnbind(holder)
    }
}
