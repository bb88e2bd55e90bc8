/*
 * Binds the feedback row of the product detail and turns taps on its call and email buttons into
 * events that collectors read from two shared flows. The adapter owns both flows. onBindViewHolder
 * passes the mutable flows into the holder, whose click listeners emit the bound
 * ProductDetailFeedback.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailFeedback

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import resources.LayoutIds
import resources.ViewIds

class FeedbackAdapter : ItemDelegate<FeedbackAdapter.FeedbackViewHolder, ProductDetailFeedback> {

    /**
     * extraBufferCapacity of 1 lets tryEmit from a click listener return without suspending while
     * a collector is busy. With no subscribers the value is dropped. If the single slot is already
     * full, tryEmit returns false and the tap is lost.
     */
    private val callClickFlow = MutableSharedFlow<ProductDetailFeedback>(extraBufferCapacity = 1)
    val callClick: SharedFlow<ProductDetailFeedback>
        get() = callClickFlow.asSharedFlow()

    private val emailClickFlow = MutableSharedFlow<ProductDetailFeedback>(extraBufferCapacity = 1)
    val emailClick: SharedFlow<ProductDetailFeedback>
        get() = emailClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): FeedbackViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.product_detail_feedback, parent, false)

        return FeedbackViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: FeedbackViewHolder,
        data: ProductDetailFeedback
    ) {
        holder.bind(data, callClickFlow, emailClickFlow)
    }

    class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val callButton: ButtonWithDrawable = view.findViewById(ViewIds.call_bwd)

        private val emailButton: ButtonWithDrawable = view.findViewById(ViewIds.email_bwd)

        fun bind(
            productDetailFeedback: ProductDetailFeedback,
            callClick: MutableSharedFlow<ProductDetailFeedback>,
            emailClick: MutableSharedFlow<ProductDetailFeedback>,
        ) {

            // The call button is shown only when a phone exists, while the email button's
            // visibility is never changed here. Both listeners are replaced on every bind, so a
            // recycled holder emits only its latest item.
            callButton.isVisible = productDetailFeedback.phone != null
            callButton.setText(productDetailFeedback.callText?.resolve(callButton.context))

            callButton.setOnClickListener {
                callClick.tryEmit(productDetailFeedback)
            }

            emailButton.setOnClickListener {
                emailClick.tryEmit(productDetailFeedback)
            }
        }
    }
}
