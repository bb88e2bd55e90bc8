package cz.pridador.catalog.search.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.catalog.search.model.data.ProductSuggest
import res.R

/**
 * One suggested product: its name and price; a click on the row reports the suggestion.
 */
class ProductSuggestHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.suggest_product_name)
    private val priceView: TextView = view.findViewById(R.id.suggest_product_price)

    fun bind(suggest: ProductSuggest, onClick: (ProductSuggest) -> Unit) {
        nameView.text = suggest.product.name
        priceView.text = suggest.product.price.orEmpty()
        itemView.setOnClickListener { onClick(suggest) }
    }
}
