/*
 * Item delegate that renders subscription cards and reports taps as a Flow of Subscription. Every
 * holder's click listener offers its subscription into one buffered broadcast channel that the
 * adapter owns, and collectors read those taps through subscriptionClick. Cards are inflated under
 * a theme wrapper, and the active subscription is outlined with a color that each holder resolves
 * once.
 */
package cz.pridador.catalog.product.detail.adapter

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.model.general.data.SubscriptionInfo
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import res.ColorIds
import res.LayoutIds
import res.StyleIds
import res.ViewIds

class SubscriptionAdapter : ItemDelegate<SubscriptionAdapter.SubscriptionViewHolder, SubscriptionInfo> {

    /**
     * One channel is shared by all holders, and each subscriber gets its own buffer of the default
     * buffered size.
     */
    private val subscriptionClickChannel: BroadcastChannel<Subscription> = BroadcastChannel(Channel.BUFFERED)

    /**
     * Every read of this property opens a new subscription, so each access returns a separate
     * flow. Such a flow sees only clicks sent after it was opened and can be collected only once.
     */
    val subscriptionClick: Flow<Subscription> get() = subscriptionClickChannel.openSubscription().consumeAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup): SubscriptionViewHolder {
        // Wrapping the parent context with the style gives the inflated card that style's theme
        // attributes without changing the host's theme.
        val themedContext = ContextThemeWrapper(parent.context, StyleIds.subscriptionStyle)
        return SubscriptionViewHolder(
            LayoutInflater.from(themedContext)
                .inflate(LayoutIds.subscriptionItem, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, data: SubscriptionInfo) {
        holder.bind(data, subscriptionClickChannel)
    }

    class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val cardView = view.findViewById<MaterialCardView>(ViewIds.subscriptionCard)
        private val titleView = cardView.findViewById<TextView>(ViewIds.subscriptionTitle)
        private val priceView = cardView.findViewById<TextView>(ViewIds.subscriptionPrice)
        /**
         * Resolved once when the holder is created rather than on every bind.
         */
        private val activeColor = ContextCompat.getColor(cardView.context, ColorIds.subscriptionActive)

        fun bind(subscription: SubscriptionInfo, subscriptionClick: SendChannel<Subscription>) {
            titleView.text = subscription.subscription.name.resolve(titleView.context)
            priceView.text = subscription.subscription.price

            // The stroke is set on each bind because cards are reused; an inactive card gets a
            // white stroke.
            cardView.strokeColor = if (subscription.isActive) {
                activeColor
            } else {
                Color.WHITE
            }

            // The listener captures this bind's subscription, so a reused card sends the item it
            // currently shows.
            cardView.setOnClickListener {
                subscriptionClick.safeOffer(subscription.subscription)
            }
        }
    }
}
