/*
 * Binds a nullable PaymentCard into a row that shows a skeleton placeholder when the card is null,
 * and otherwise shows the name, expiry and logo. The holder looks up its views once at
 * construction and keeps the current card and callback in fields. The single listener from init
 * reads both fields at click time, so a click on a placeholder row emits nothing. For a real card,
 * the click is forwarded as the PaymentCard on the delegate's onClick flow.
 */
package cz.pridador.base.paymentcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.paymentcard.R
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.util.estimateLogoFromPan
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentCardDelegate(
    @LayoutRes private val layoutResId: Int,
) : ItemDelegate<PaymentCardDelegate.PaymentCardViewHolder, PaymentCard?> {

    class PaymentCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameTv: TextView = view.findViewById(R.id.card_number_tv)
        private val expiryContainer: ViewGroup = view.findViewById(R.id.expiry_vg)
        private val expiryTv: TextView = expiryContainer.findViewById(R.id.expiry_tv)
        private val logoIv: ImageView = view.findViewById(R.id.card_iv)
        private val skeletonController = SkeletonViewHolder(
            view = view,
            skeletonFrameLayout = view.findViewById<SkeletonFrameLayout>(R.id.skeleton_vg),
            contentVG = view.findViewById(R.id.content_vg)
        )
        private var onClick: ((PaymentCard) -> Unit)? = null
        /**
         * Null while the row is a placeholder; the click listener checks it before invoking the
         * callback.
         */
        private var card: PaymentCard? = null

        init {
            view.setOnClickListener { card?.let { onClick?.invoke(it) } }
        }

        fun bind(card: PaymentCard?, onClick: (PaymentCard) -> Unit) {
            // A placeholder (null card) stays enabled, and a real card follows its isEnabled flag;
            // for example, a card with isEnabled false is drawn disabled.
            itemView.isEnabled = card == null || card.isEnabled
            this.onClick = onClick
            this.card = card
            // Passes true only for the placeholder case, so the controller can choose between the
            // skeleton and content views.
            skeletonController.bind(card == null)
            card?.let {
                nameTv.text = it.name
                expiryTv.setTextWithVisibility(it.expireDate)
                // The container is hidden separately when expireDate is null or empty, so the
                // whole expiry area disappears, not only the text.
                expiryContainer.isVisible = !it.expireDate.isNullOrEmpty()
                // An empty img string counts as missing, so, for example, img "" falls back to a
                // logo resource chosen from the pan rather than a remote load.
                val logoUrl = it.img?.takeIf(String::isNotEmpty)
                if (logoUrl != null) {
                    ImageRequestBuilder.with(logoIv.context).load(logoUrl).into(logoIv)
                } else {
                    logoIv.setImageResource(estimateLogoFromPan(it.pan))
                }
            }
        }
    }

    private val clicks: MutableSharedFlow<PaymentCard> = sharedLatest()

    val onClick: Flow<PaymentCard> get() = clicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PaymentCardViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
            .let(::PaymentCardViewHolder)
    }

    override fun onBindViewHolder(holder: PaymentCardViewHolder, data: PaymentCard?) {
        holder.bind(
            card = data,
            onClick = {
                clicks.tryEmit(it)
            }
        )
    }
}
