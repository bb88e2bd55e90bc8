/*
 * Renders a PaymentHeader as one RecyclerView item through the ItemDelegate contract, where a null
 * header stands for data that has not loaded yet. onCreateViewHolder inflates item_payment_header,
 * and each HeaderViewHolder looks up its views and the info format string once. onBindViewHolder
 * hands each header to HeaderViewHolder.bind, which switches the skeleton state and fills the
 * error, title, price and order-info texts.
 */
package cz.pridador.base.payment.adapter.afterorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.payment.R
import cz.pridador.base.payment.model.afterorder.data.PaymentHeader
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder

class PaymentHeaderAdapter : ItemDelegate<PaymentHeaderAdapter.HeaderViewHolder, PaymentHeader?> {

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_header, parent, false))

    override fun onBindViewHolder(holder: HeaderViewHolder, data: PaymentHeader?) {
        return holder.bind(data)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Built from both the skeleton_vg and content_root groups; bind passes it true only while
         * the header is null.
         */
        private val skeletonBinder: SkeletonViewHolder =
            SkeletonViewHolder(view, view.findViewById(R.id.skeleton_vg), view.findViewById(R.id.content_root))

        private val titleView: TextView = view.findViewById(R.id.title_tv)
        private val errorTitleView: TextView = view.findViewById(R.id.error_title_tv)
        private val errorMessageView: TextView = view.findViewById(R.id.error_message_tv)
        private val infoView: TextView = view.findViewById(R.id.info_tv)
        private val priceView: TextView = view.findViewById(R.id.price_tv)
        /**
         * Read once per holder and filled in bind with two values, the user part and the order id.
         */
        private val orderInfoFormat: String = view.context.getString(R.string.payment_order_header_info_format)

        fun bind(header: PaymentHeader?) {
            with(header) {
                skeletonBinder.bind(this == null)

                errorTitleView.setTextWithVisibility(this?.resultTitle)
                errorMessageView.setTextWithVisibility(this?.resultMessage)
                // titleView is visible whenever resultTitle is null, which includes a null header,
                // and is gone as soon as a result title exists.
                titleView.visibility = if (this?.resultTitle == null) View.VISIBLE else View.GONE
                priceView.text = this?.priceToPay
                // A user "ab" becomes "ab,", while a null user or null header gives an empty
                // string, so no stray comma reaches the format.
                val user = this?.user?.let { "$it," } ?: ""
                infoView.text = orderInfoFormat.format(user, this?.orderId)
            }
        }
    }
}
