/*
 * Renders the header row of a product list, with a filter button, a product-count label and a
 * list/grid layout switch, and turns taps on them into four click flows. The adapter inflates the
 * row through onCreateViewHolder and fills it through onBindViewHolder, which passes the
 * FilterToolbar and four emitting lambdas to the holder's bind. A null FilterToolbar shows the
 * skeleton placeholder instead of the content. Other code collects the taps from the read-only
 * filterClick, filterResetClick, listClick and gridClick.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.product.list.model.product.data.FilterToolbar
import cz.pridador.catalog.product.list.model.product.data.ProductList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class FilterToolbarDelegate : ItemDelegate<FilterToolbarDelegate.FilterToolbarViewHolder, FilterToolbar?> {
    /**
     * The delegate owns these flows, so every holder it binds reports into the same four streams.
     * tryEmit does not suspend, which lets the view click listeners emit directly.
     */
    private val _filterClick = sharedLatest<Unit>()
    private val _filterResetClick = sharedLatest<Unit>()
    private val _listClick = sharedLatest<Unit>()
    private val _gridClick = sharedLatest<Unit>()

    val filterClick: Flow<Unit> get() = _filterClick.asSharedFlow()
    val filterResetClick: Flow<Unit> get() = _filterResetClick.asSharedFlow()
    val listClick: Flow<Unit> get() = _listClick.asSharedFlow()
    val gridClick: Flow<Unit> get() = _gridClick.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup) = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_filter_toolbar, parent, false)
        .let(::FilterToolbarViewHolder)

    override fun onBindViewHolder(holder: FilterToolbarViewHolder, data: FilterToolbar?) {
        holder.bind(
            toolbarItem = data,
            filterClick = { _filterClick.tryEmit(Unit) },
            filterResetClick = { _filterResetClick.tryEmit(Unit) },
            listClick = { _listClick.tryEmit(Unit) },
            gridClick = { _gridClick.tryEmit(Unit) }
        )
    }

    class FilterToolbarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Created lazily on the first call to bind, which is the only place it is used.
         */
        private val skeletonDelegate by lazy { SkeletonViewHolder(view) }

        private val contentView: View = view.findViewById(R.id.content_vg)
        private val productCountText: TextView = view.findViewById(R.id.product_cnt_tv)
        private val productCountIcon: ImageView = view.findViewById(R.id.product_cnt_iv)
        private val productCountContainer: View = view.findViewById(R.id.product_cnt_cl)
        private val filterButton: ButtonWithDrawable = view.findViewById(R.id.filter_btn)
        private val listButton: ImageButton = view.findViewById(R.id.list_ib)
        private val gridButton: ImageButton = view.findViewById(R.id.grid_ib)

        /**
         * The three switch tints are resolved once per holder from the view's context and reused
         * on every bind.
         */
        private val inactiveTintColor: Int = ContextCompat.getColor(
            /* context = */ view.context,
            /* id = */ R.color.switch_view_inactive
        )
        private val disabledTintColor: Int = ContextCompat.getColor(
            /* context = */ view.context,
            /* id = */ R.color.switch_view_disabled
        )

        private val selectedTintColor: Int = ContextCompat.getColor(
            /* context = */ view.context,
            /* id = */ R.color.switch_view_selected
        )

        fun bind(
            toolbarItem: FilterToolbar?,
            filterClick: () -> Unit,
            filterResetClick: () -> Unit,
            listClick: () -> Unit,
            gridClick: () -> Unit
        ) {
            // A null item means the row is still loading: the skeleton is told so and the real
            // content is hidden.
            skeletonDelegate.bind(isLoading = toolbarItem == null)

            contentView.isVisible = toolbarItem != null

            if (toolbarItem != null) {
                // A null isFilterEnabled counts as disabled, because only an explicit true enables
                // the button.
                filterButton.isEnabled = toolbarItem.isFilterEnabled == true
                filterButton.setOnClickListener { filterClick() }
                productCountContainer.setOnClickListener { filterResetClick() }
                // setOnClickListener above makes the container clickable, so the isClickable
                // assignments in both branches are what finally decide whether the reset tap can
                // fire.
                if (toolbarItem.isFiltered == true) {
                    productCountText.isVisible = true
                    // When the list is filtered, the label uses the filtered-count string with
                    // totalProducts, or 0 when that is null, and the icon shows that the count can
                    // be tapped to reset.
                    productCountText.text = productCountText.context.getString(
                        R.string.filtered_products_count,
                        toolbarItem.totalProducts ?: 0
                    )
                    productCountIcon.isVisible = true
                    productCountContainer.isClickable = true
                } else {
                    // When the list is not filtered, a null total hides the label. Otherwise the
                    // plural form is chosen from the count converted to Int, and the count itself
                    // is the format argument.
                    toolbarItem.totalProducts?.let { productCount ->
                        productCountText.isVisible = true
                        productCountText.text = productCountText.context.resources.getQuantityString(
                            /* id = */ R.plurals.products_count,
                            /* quantity = */ productCount.toInt(),
                            /* ...formatArgs = */ productCount
                        )
                    } ?: run { productCountText.isVisible = false }

                    productCountIcon.isVisible = false
                    productCountContainer.isClickable = false
                }

                // While the switch is enabled, exactly one of the two buttons is enabled: the one
                // for the layout not currently shown.
                val isList = toolbarItem.productListType == ProductList.Type.List
                listButton.isVisible = toolbarItem.isSwitchViewVisible
                listButton.isEnabled = isList.not() && toolbarItem.isSwitchViewEnabled
                // A disabled switch takes priority, and after that the current layout gets the
                // selected tint. For example, Grid with the switch enabled leaves the list button
                // enabled with the inactive tint, and the grid button disabled with the selected
                // tint.
                listButton.setColorFilter(
                    when {
                        toolbarItem.isSwitchViewEnabled.not() -> disabledTintColor
                        isList -> selectedTintColor
                        else -> inactiveTintColor
                    }
                )
                listButton.setOnClickListener { listClick() }
                gridButton.isVisible = toolbarItem.isSwitchViewVisible
                gridButton.isEnabled = isList && toolbarItem.isSwitchViewEnabled
                gridButton.setColorFilter(
                    when {
                        toolbarItem.isSwitchViewEnabled.not() -> disabledTintColor
                        isList.not() -> selectedTintColor
                        else -> inactiveTintColor
                    }
                )
                gridButton.setOnClickListener { gridClick() }
            }
        }
    }
}
