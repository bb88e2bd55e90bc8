/*
 * Shows a voucher's partner name as underlined, tappable text and publishes the partner's details
 * as an AppAction when it is tapped. The adapter inflates the header, and each bind gives the
 * holder appActionFlow::tryEmit, so a tap emits partnerDetails into the flow that callers read
 * through appAction.
 */
package cz.pridador.catalog.product.detail.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.R
import cz.pridador.catalog.product.detail.model.promo.data.PartnerVoucherInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class PartnerVoucherAdapter : ItemDelegate<PartnerVoucherAdapter.PartnerVoucherViewHolder, PartnerVoucherInfo> {

    private val appActionFlow = sharedLatest<AppAction>()

    /**
     * It is exposed as a plain Flow, so collectors cannot emit into it.
     */
    val appAction: Flow<AppAction>
        get() = appActionFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PartnerVoucherViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.detail_partner_voucher_header,
            parent,
            false,
        )
        return PartnerVoucherViewHolder(view)
    }

    override fun onBindViewHolder(holder: PartnerVoucherViewHolder, data: PartnerVoucherInfo) {
        holder.bind(data, appActionFlow::tryEmit)
    }

    class PartnerVoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val partnerTV: TextView = view.findViewById(R.id.partnerTV)

        fun bind(
            partnerVoucherInfo: PartnerVoucherInfo,
            navigateClick: (AppAction) -> Unit
        ) {
            partnerTV.text = partnerVoucherInfo.partnerDetails.name
            // partnerDetails is itself passed as the AppAction, and it is read when the tap
            // happens.
            partnerTV.setOnClickListener { navigateClick(partnerVoucherInfo.partnerDetails) }
            // The OR keeps the existing paint flags and adds the underline, so repeated binds
            // leave the flag set only once.
            partnerTV.paintFlags = partnerTV.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}
