/*
 * Supplies a list delegate whose rows are Compose views that draw one horizontal product card.
 * onCreateViewHolder wraps a new ComposeView together with the configured width, and
 * onBindViewHolder then sets that view's content. The bound data is not read, so every row draws
 * the same card: a null argument, no-op callbacks, the converted width, and a height from
 * productsItemHeight.
 */
package cz.pridador.catalog.product.adapter

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.api.catalog.product.compose.HorizontalListProductWithBuyAction
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.widget.list.adapter.ItemDelegate

class HorizontalProductAdapter(
    /**
     * Item width in pixels, converted to dp when the item is composed.
     */
    private val itemWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
) : ItemDelegate<HorizontalProductAdapter.HorizontalProductViewHolder, Any> {

    override fun onCreateViewHolder(parent: ViewGroup): HorizontalProductViewHolder {
        // Each holder keeps its own copy of the width, so bind can convert it inside the
        // composition without going back to the delegate.
        return HorizontalProductViewHolder(ComposeView(parent.context), itemWidth)
    }

    override fun onBindViewHolder(holder: HorizontalProductViewHolder, data: Any) {
        // The data argument is ignored, so rows never differ by item.
        holder.bind()
    }

    class HorizontalProductViewHolder(
        private val composeView: ComposeView,
        private val itemWidth: Int
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            // The composition is disposed only when the view tree's lifecycle owner is destroyed,
            // not on detach from the window, so rows scrolled off screen keep their composition.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        fun bind() {
            // Each bind replaces the composition's content.
            composeView.setContent {
                val density = LocalDensity.current
                // remember computes the dp value once per composition; for example, 300 px at
                // density 2.0 gives 150 dp.
                val itemWidthDp = remember {
                    with(density) {
                        itemWidth.toDp()
                    }
                }
                // The height is computed once from a one-element list holding null and reused on
                // recomposition.
                val itemHeight = remember { productsItemHeight(listOf(null)) }
                AlzaTheme {
                    HorizontalListProductWithBuyAction<ProductWithBuyAction>(
                        Modifier.padding(8.dp),
                        null,
                        {},
                        {},
                        {},
                        {},
                        {},
                        itemWidthDp,
                        itemHeight,
                    )
                }
            }
        }
    }
}
