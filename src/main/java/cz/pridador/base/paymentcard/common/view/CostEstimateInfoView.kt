/*
 * Inflates a fee row layout into this FrameLayout and fills its title and price text views from a
 * CostEstimateInfoTexts object. The whole row collapses with GONE unless both texts are non-empty,
 * and the info icon is handed out read-only through infoIV.
 */
package cz.pridador.base.paymentcard.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cz.pridador.base.paymentcard.common.model.data.CostEstimateInfoTexts
import paymentcard.R

class CostEstimateInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val feeTitleTv: TextView
    private val feePriceTv: TextView
    private val infoIv: ImageView

    val infoIV get() = infoIv

    init {
        inflate(context, R.layout.view_cost_estimate_info, this)
        feeTitleTv = findViewById(R.id.fee_title_tv)
        feePriceTv = findViewById(R.id.fee_price_tv)
        infoIv = findViewById(R.id.info_iv)
    }

    fun setCostEstimate(texts: CostEstimateInfoTexts?) {
        val title = texts?.feeDescriptionTitle
        val amount = texts?.feeDescriptionAmount
        // The view is shown only when both the title and the amount are present
        val isVisible = !title.isNullOrEmpty() && !amount.isNullOrEmpty()
        visibility = if (isVisible) View.VISIBLE else View.GONE
        // Both texts are assigned even when the row is hidden, so a null input clears the views
        // instead of leaving the previous values.
        feeTitleTv.text = title
        feePriceTv.text = amount
    }
}
