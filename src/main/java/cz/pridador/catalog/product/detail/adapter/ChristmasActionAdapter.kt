/*
 * Renders a row with two toggle buttons, one for a wish list and one for a gift list, and turns
 * taps on them into events on shared flows. The adapter inflates the row layout and, on each bind,
 * gives the holder lambdas that emit into its private flows; callers collect the public read-only
 * views. The holder shows a skeleton while the row is Loading and wires clicks and texts only for
 * Success. Each button emits an add event when the row says the product is absent, and a remove
 * event with the list's id when it is present.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.general.data.ChristmasActionRow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ChristmasActionAdapter :
    ItemDelegate<ChristmasActionAdapter.ChristmasViewHolder, ChristmasActionRow> {

    /**
     * Add events carry no payload, while remove events carry the row's wishListId or giftListId
     * taken at bind time.
     */
    private val addToWishListFlow = sharedLatest<Unit>()
    private val removeFromWishListFlow = sharedLatest<Long>()

    private val addToGiftListFlow = sharedLatest<Unit>()
    private val removeFromGiftListFlow = sharedLatest<Long>()

    /**
     * Each getter wraps the private flow as a read-only SharedFlow, so only this adapter can emit
     * into it.
     */
    internal val onAddToWishListClick: SharedFlow<Unit>
        get() = addToWishListFlow.asSharedFlow()

    internal val onRemoveFromWishListClick: SharedFlow<Long>
        get() = removeFromWishListFlow.asSharedFlow()

    internal val onAddToGiftListClick: SharedFlow<Unit>
        get() = addToGiftListFlow.asSharedFlow()

    internal val onRemoveFromGiftListClick: SharedFlow<Long>
        get() = removeFromGiftListFlow.asSharedFlow()


    override fun onCreateViewHolder(parent: ViewGroup): ChristmasViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_christmas_actions_row,
            parent,
            false,
        )
        return ChristmasViewHolder(view)
    }

    /**
     * The add lambdas call tryEmit(Unit) because the holder expects () -> Unit; the remove
     * handlers fit (Long) -> Unit directly as method references.
     */
    override fun onBindViewHolder(holder: ChristmasViewHolder, data: ChristmasActionRow) {
        holder.bind(
            data,
            { addToWishListFlow.tryEmit(Unit) },
            { addToGiftListFlow.tryEmit(Unit) },
            removeFromWishListFlow::tryEmit,
            removeFromGiftListFlow::tryEmit,
        )
    }


    class ChristmasViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val loadingView = SkeletonViewHolder(view)

        private val wishListButton: View = view.findViewById(R.id.christmas_wish_vg)

        private val giftListButton: View = view.findViewById(R.id.christmas_gifts_vg)

        fun bind(
            data: ChristmasActionRow,
            onAddToWishListClick: () -> Unit,
            onAddToGiftListClick: () -> Unit,
            onRemoveFromWishListClick: (Long) -> Unit,
            onRemoveFromGiftListClick: (Long) -> Unit
        ) {
            // The skeleton is toggled on every bind, so a recycled holder that showed Loading
            // hides it once it gets Success.
            loadingView.bind(data is ChristmasActionRow.Loading)

            // For any state other than Success the method stops here, so the buttons are neither
            // wired nor labelled on this bind.
            if (data !is ChristmasActionRow.Success) {
                return
            }

            // The listener captures this data, so a tap acts on the state from the latest bind;
            // binding again replaces the listener.
            wishListButton.setOnClickListener {
                // The two checks test the same flag, so exactly one branch runs per tap.
                if (!data.wishListContains) {
                    onAddToWishListClick()
                }
                if (data.wishListContains) {
                    // A null wishListId exits the listener without emitting, so with
                    // wishListContains true and no id a tap does nothing.
                    onRemoveFromWishListClick.invoke(data.wishListId ?: return@setOnClickListener)
                }
            }
            giftListButton.setOnClickListener {
                if (!data.giftListContains) {
                    onAddToGiftListClick()
                }
                if (data.giftListContains) {
                    // Same rule as the wish list: with giftListContains true and giftListId null,
                    // the tap emits nothing.
                    onRemoveFromGiftListClick(data.giftListId ?: return@setOnClickListener)
                }
            }

            // Texts, icon and check mark are refreshed on every Success bind, so they always
            // follow the current contains flags.
            setupButton(
                view = wishListButton,
                iconRes = R.drawable.ic_heart_filled,
                labelRes = R.string.christmas_title_wish_list,
                contains = data.wishListContains,
            )
            setupButton(
                view = giftListButton,
                iconRes = R.drawable.ic_present,
                labelRes = R.string.christmas_title_gift_list,
                contains = data.giftListContains,
            )
        }

        /**
         * Children are looked up inside the given button view, which lets both buttons reuse the
         * same child ids.
         */
        private fun setupButton(
            view: View,
            @DrawableRes iconRes: Int,
            @StringRes labelRes: Int,
            contains: Boolean
        ) {
            view.findViewById<ImageView>(R.id.iconView).setImageDrawable(
                ContextCompat.getDrawable(view.context, iconRes)
            )
            // With contains false the action reads christmas_action_add; with true it reads
            // christmas_action_remove.
            view.findViewById<TextView>(R.id.actionTextView).text =
                view.resources.getString(getAction(contains))
            view.findViewById<TextView>(R.id.labelTextView).text = view.resources.getString(labelRes)
            // GONE also removes the check mark from the layout, so it takes no space when the
            // product is absent.
            view.findViewById<ImageView>(R.id.christmas_button_check_iv).visibility =
                if (contains) View.VISIBLE else View.GONE
        }

        @StringRes
        private fun getAction(contains: Boolean) =
            if (!contains) R.string.christmas_action_add else R.string.christmas_action_remove
    }
}
