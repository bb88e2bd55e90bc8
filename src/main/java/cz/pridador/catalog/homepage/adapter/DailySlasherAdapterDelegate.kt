/*
 * Shows homepage products as rows of equal-width tiles, where each list item fills one row.
 * onCreateViewHolder builds a padded horizontal LinearLayout, and RowViewHolder inflates `columns`
 * tiles into it. Each tile is wrapped by a DailySlasherViewHolder that is kept in the tile's tag.
 * When a row is bound, element i of the list goes to tile i, and a null list puts every tile into
 * the skeleton loading state. Tile clicks are emitted into productClickFlow, and callers read them
 * through productClick.
 */
package cz.pridador.catalog.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.sticker.Sticker

import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.SingleInstanceCollector
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.scope
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.homepage.model.data.DailySlasherItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow

import resources.IdRes
import resources.LayoutRes

/**
 * columns is how many tiles each row holds. padding is added to 6.dp.asPx(context) on the start
 * and end sides of every row.
 */
class DailySlasherAdapterDelegate(
    private val columns: Int,
    private val padding: Int,
) : ItemDelegate<DailySlasherAdapterDelegate.RowViewHolder, List<DailySlasherItem>?> {

    /**
     * Callers get a read-only view of productClickFlow, which receives a value from tryEmit on
     * every tile click.
     */
    val productClick: Flow<DailySlasherItem> get() = productClickFlow.asSharedFlow()

    private val productClickFlow = sharedLatest<DailySlasherItem>()

    override fun onCreateViewHolder(parent: ViewGroup): RowViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Only the start and end sides are padded, so rows stack with no vertical gap added
            // here.
            setPaddingRelative(
                padding + 6.dp.asPx(parent.context),
                0,
                padding + 6.dp.asPx(parent.context),
                0,
            )
        }
        return RowViewHolder(root, columns)
    }

    override fun onUnbind(holder: RowViewHolder) {
        super.onUnbind(holder)
    }

    override fun onBindViewHolder(holder: RowViewHolder, item: List<DailySlasherItem>?, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }

    /**
     * The same emitting lambda is handed to every tile on each bind, so clicks from all rows reach
     * the one flow.
     */
    override fun onBindViewHolder(holder: RowViewHolder, item: List<DailySlasherItem>?) =
        holder.bind(item) { productClickFlow.tryEmit(it) }

    class RowViewHolder(val row: LinearLayout, columns: Int) : RecyclerView.ViewHolder(row) {

        init {
            // weightSum equals columns and each tile takes weight 1 with width 0, so every tile
            // gets an equal share. For example, with 3 columns each tile is a third of the row's
            // inner width.
            row.weightSum = columns.toFloat()
            row.clipChildren = false
            val inflater = LayoutInflater.from(row.context)
            repeat(columns) {
                // The tile is inflated with row as parent but not attached, so it gets
                // LinearLayout params that DailySlasherViewHolder's init then adjusts. The holder
                // itself is discarded here and stays reachable only through the tag it sets.
                inflater.inflate(LayoutRes.dailySlasherItem, row, false).also(::DailySlasherViewHolder).also(row::addView)
            }
        }

        /**
         * getOrNull lets a short list fill only the first tiles. For example, with 3 columns and 2
         * items, the third tile gets null with loading false and turns invisible while keeping its
         * space.
         */
        fun bind(items: List<DailySlasherItem>?, onClick: (DailySlasherItem) -> Unit) = row.children.forEachIndexed { i, view ->
            (view.tag as? DailySlasherViewHolder)?.bind(items?.getOrNull(i), onClick, loading = items == null)
        }
    }

    class DailySlasherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View
            get() = itemView

        /**
         * These fields hold the state from the last bind, and both the click listener and
         * countdownState read them.
         */
        private var productClick: ((DailySlasherItem) -> Unit)? = null
        private var product: DailySlasherItem? = null

        private val imageContainer: ViewGroup = view.findViewById(IdRes.content)

        /**
         * The parent of the content view is the click target, so the whole tile reacts to clicks,
         * not just the image area.
         */
        private val parentContainer = imageContainer.parent as ViewGroup
        private val imageView: ImageView = imageContainer.findViewById(IdRes.image)
        private val nameText: TextView = imageContainer.findViewById(IdRes.name)
        private val priceText: TextView = imageContainer.findViewById(IdRes.price)
        private val cPriceText: TextView = imageContainer.findViewById(IdRes.cPrice)
        private val skeleton: SkeletonFrameLayout = view.findViewById(IdRes.skeleton)
        private val discountContainer: ViewGroup = imageContainer.findViewById(IdRes.discount)
        private val stickerText: TextView = discountContainer.findViewById(IdRes.discountText)
        private val countdownContainer: ViewGroup = imageContainer.findViewById(IdRes.countdown)
        private val countdownText: TextView = countdownContainer.findViewById(IdRes.countdownLabel)
        private val countdownTimeText: TextView = countdownContainer.findViewById(IdRes.countdownTime)
        private val availabilityText: TextView = countdownContainer.findViewById(IdRes.availability)
        /**
         * This view is nullable and only reached through safe calls, so the layout need not
         * contain it.
         */
        private val soldOutBadge: ViewGroup? = view.findViewById(IdRes.soldOut)

        init {
            itemView.tag = this

            (itemView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                width = 0
                weight = 1f
            }
            // The listener reads product and productClick when the click happens, so a rebind
            // needs no new listener.
            parentContainer.setOnClickListener {
                product?.let { productClick?.invoke(it) }
            }
        }

        fun bind(item: DailySlasherItem?, productClick: (DailySlasherItem) -> Unit, loading: Boolean) {
            // Tiles in the loading state can't be clicked, and product may still hold a stale
            // item.
            parentContainer.isClickable = !loading
            this.product = item
            this.productClick = productClick
            if (loading) {
                itemView.isVisible = true
                skeleton.start()
                skeleton.isVisible = true
                imageContainer.isVisible = false
            } else {
                skeleton.stop()
                skeleton.isVisible = false
                imageContainer.isVisible = true
                if (item != null) {
                    ImageRequestBuilder.with(imageView.context)
                        .load(item.product.imgUrl)
                        .into(imageView)
                    nameText.text = item.product.name
                    priceText.text = item.product.price
                    cPriceText.text = item.product.cPrice
                    availabilityText.text = item.product.availability
                    cPriceText.isVisible = !item.product.cPrice.isNullOrEmpty()
                    val stickers = item.product.stickers
                    // The discount badge appears if any sticker is a Discount, and its text comes
                    // from the first such sticker.
                    discountContainer.isVisible = stickers.any { sticker -> sticker is Sticker.TextSticker.Discount }
                    stickerText.text = stickers.filterIsInstance<Sticker.TextSticker.Discount>().firstOrNull()?.text
                    soldOutBadge?.isVisible = item.isSoldOut

                    // A countdown starts collection of its flow, which updates countdownContainer
                    // and countdownTimeText through countdownState.
                    item.countdownInfo?.let { countdownInfo ->
                        countdownText?.text = countdownInfo.text?.resolve(itemView.context)
                        with(countdownState) { countdownInfo.countdown.startCollecting(scope) }
                    }
                    // Without a countdown, the time text is cleared and the collector gets an
                    // empty flow in place of the earlier item's countdown.
                    if (item.countdownInfo == null) {
                        countdownTimeText.text = null
                        with(countdownState) { emptyFlow<StringResource?>().startCollecting(scope) }
                    }

                    countdownContainer?.isInvisible = item.isSoldOut
                    itemView.isVisible = true
                } else {
                    // isInvisible keeps the tile's width, so the other tiles hold their positions.
                    itemView.isInvisible = true
                }
            }
        }

        // Shows the remaining time while a countdown is running and the item is not sold out
        private val countdownState = SingleInstanceCollector<StringResource?> { info ->
            countdownContainer.isInvisible = info == null || product?.isSoldOut == true

            // Because product is set before collection starts, a sold-out item keeps the countdown
            // hidden even while times arrive. A null time clears the text.
            countdownTimeText.text = info?.resolve(itemView.context)
        }
    }
}
