/*
 * Renders the product detail's row of watchdog, favourites, compare and share actions, and turns
 * taps on them into flows. onBindViewHolder hands the holder lambdas that tryEmit into private
 * shared flows, which callers collect through the read-only SharedFlow properties. The holder
 * fills each row's icon, tint and label once when it is constructed. On every bind it re-applies
 * visibility, colours, listeners and the compare tooltip from the row data, because a recycled
 * holder keeps whatever its previous bind left.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.isPreOreo
import cz.pridador.base.utils.ktx.color
import cz.pridador.base.utils.ktx.setFilter
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailActionRow
import cz.pridador.catalog.product.detail.model.general.data.ShoppingListState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import resources.AppDrawableIds
import resources.AppStringIds
import resources.LayoutIds
import resources.ProductBuyStatusIds
import resources.ViewIds

class ProductDetailActionDelegate : ItemDelegate<ProductDetailActionDelegate.ActionViewHolder, ProductDetailActionRow> {

    /**
     * One backing flow per action, shared by every holder this delegate binds, so taps from any
     * row position arrive in the same stream.
     */
    private val shareClicks = sharedLatest<Unit>()
    private val compareClicks = sharedLatest<AppAction>()
    private val favouritesClicks = sharedLatest<Unit>()
    private val watchdogClicks = sharedLatest<Unit>()

    /**
     * asSharedFlow hands out a read-only view, so only this delegate can emit into the underlying
     * flow.
     */
    val onShareClick: SharedFlow<Unit>
        get() = shareClicks.asSharedFlow()
    val onCompareClick: SharedFlow<AppAction>
        get() = compareClicks.asSharedFlow()
    val onFavouritesClick: SharedFlow<Unit>
        get() = favouritesClicks.asSharedFlow()
    val onWatchdogClick: SharedFlow<Unit>
        get() = watchdogClicks.asSharedFlow()

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ActionViewHolder {
        return ActionViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.actionsRow, parent, false))
    }

    /**
     * Compare forwards the AppAction from the bound Visible state, while the other actions emit
     * Unit.
     */
    override fun onBindViewHolder(holder: ActionViewHolder, data: ProductDetailActionRow) {
        holder.bind(
            productDetailActionRow = data,
            onShareClick = { shareClicks.tryEmit(Unit) },
            onCompareClick = { compareClicks.tryEmit(it) },
            onFavouritesClick = { favouritesClicks.tryEmit(Unit) },
            onWatchdogClick = { watchdogClicks.tryEmit(Unit) }
        )
    }

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * setActionView returns the row view itself through apply, so each field holds the row
         * container with its static label, icon and initial tint already set.
         */
        private val watchdogRow: View = view.findViewById<View>(ViewIds.watchdogRow).setActionView(
            iconRes = AppDrawableIds.watchdog,
            colorRes = ProductBuyStatusIds.actionIcon,
            textRes = AppStringIds.watchdog
        )

        private val favouritesRow: View = view.findViewById<View>(ViewIds.favRow).setActionView(
            iconRes = AppDrawableIds.favourites,
            colorRes = ProductBuyStatusIds.favourite,
            textRes = AppStringIds.addToFavourites
        )

        private val compareRow: View = view.findViewById<View>(ViewIds.compareRow).setActionView(
            iconRes = AppDrawableIds.compare,
            colorRes = ProductBuyStatusIds.iconInactive,
            textRes = AppStringIds.compare
        )

        private val shareRow: View = view.findViewById<View>(ViewIds.shareRow).setActionView(
            iconRes = AppDrawableIds.share,
            colorRes = ProductBuyStatusIds.actionIcon,
            textRes = AppStringIds.share
        )

        // Fills the row's label and tinted icon
        private fun View.setActionView(
            iconRes: Int,
            colorRes: Int,
            textRes: Int
        ) = apply {
            findViewById<TextView>(ViewIds.rowText).setText(textRes)
            findViewById<ImageView>(ViewIds.rowIcon).apply {
                setImageResource(iconRes)
                // ContextCompat.getColor turns the colour resource id into a colour value, which
                // is what setColorFilter expects.
                setColorFilter(ContextCompat.getColor(context, colorRes))
            }
        }

        /**
         * Resets the row to a default first: visible, inactive icon, action text colour, default
         * label, no click listener and no tooltip. The state then overrides only what differs. For
         * example, a holder last bound as Visible and then rebound as Loading loses its listener
         * and gets the disabled colours.
         */
        private fun setCompareRow(state: CompareActionState.Detail, onCompareClick: (AppAction) -> Unit) {
            val icon = compareRow.findViewById<ImageView>(ViewIds.rowIcon)
            val text = compareRow.findViewById<TextView>(ViewIds.rowText)
            compareRow.visibility = View.VISIBLE
            icon.setFilter(ProductBuyStatusIds.iconInactive)
            text.color = ProductBuyStatusIds.actionText
            text.text = compareRow.context.getString(AppStringIds.compare)
            compareRow.setOnClickListener(null)
            // View.tooltipText exists only from API 26, so each tooltip write is guarded.
            if (!isPreOreo()) {
                compareRow.tooltipText = null
            }
            // Only Visible attaches a click listener. Hidden collapses the row, Loading only greys
            // it out, and Disabled also adds an explanatory tooltip.
            when (state) {
                is CompareActionState.Detail.Hidden -> compareRow.visibility = View.GONE
                is CompareActionState.Detail.Loading -> {
                    icon.setFilter(ProductBuyStatusIds.disabled)
                    text.color = ProductBuyStatusIds.disabled
                }
                is CompareActionState.Detail.Disabled -> {
                    icon.setFilter(ProductBuyStatusIds.disabled)
                    text.color = ProductBuyStatusIds.disabled
                    val context = compareRow.context
                    if (!isPreOreo()) {
                        compareRow.tooltipText = context.getString(AppStringIds.compareDisabled)
                    }
                }
                is CompareActionState.Detail.Visible -> {
                    compareRow.setOnClickListener { onCompareClick(state.action) }
                    text.text = state.action.name
                    // The tint depends on whether the action's appLink equals the literal
                    // "comparisonGroup". A match uses the comparisonActive colour, and any other
                    // value uses the action text colour.
                    val inComparison = state.action.appLink == "comparisonGroup"
                    if (inComparison) {
                        icon.setFilter(ProductBuyStatusIds.comparisonActive)
                    } else {
                        icon.setFilter(ProductBuyStatusIds.actionText)
                    }
                }
            }
        }

        /**
         * The click listener is attached before the state is checked, so it stays set in every
         * state, LOADING included. The text colour is reset each time, while the icon tint is set
         * per state, except for HIDDEN, where the row is gone.
         */
        private fun setFavoritesRow(state: ShoppingListState, onFavouritesClick: () -> Unit) {
            val icon = favouritesRow.findViewById<ImageView>(ViewIds.rowIcon)
            val text = favouritesRow.findViewById<TextView>(ViewIds.rowText)
            favouritesRow.visibility = View.VISIBLE
            favouritesRow.setOnClickListener { onFavouritesClick() }
            text.color = ProductBuyStatusIds.actionText
            when (state) {
                ShoppingListState.HIDDEN -> favouritesRow.visibility = View.GONE
                ShoppingListState.LOADING -> {
                    icon.setFilter(ProductBuyStatusIds.disabled)
                    text.color = ProductBuyStatusIds.disabled
                }
                ShoppingListState.VISIBLE_NOT_FAVOURED -> icon.setFilter(ProductBuyStatusIds.iconInactive)
                ShoppingListState.VISIBLE_FAVOURED -> icon.setFilter(ProductBuyStatusIds.favourite)
            }
        }

        /**
         * Watchdog and share only toggle visibility and rebind listeners, because their look never
         * changes after construction. Favourites and compare go through their state-driven
         * setters.
         */
        fun bind(
            productDetailActionRow: ProductDetailActionRow,
            onShareClick: () -> Unit,
            onCompareClick: (AppAction) -> Unit,
            onFavouritesClick: () -> Unit,
            onWatchdogClick: () -> Unit
        ) {
            watchdogRow.visibility = if (productDetailActionRow.watchdogVisible) View.VISIBLE else View.GONE
            watchdogRow.setOnClickListener { onWatchdogClick() }
            shareRow.visibility = if (productDetailActionRow.shareVisible) View.VISIBLE else View.GONE
            shareRow.setOnClickListener { onShareClick() }
            setFavoritesRow(productDetailActionRow.addToFavoritesState, onFavouritesClick)
            setCompareRow(productDetailActionRow.compareState, onCompareClick)
        }
    }
}
