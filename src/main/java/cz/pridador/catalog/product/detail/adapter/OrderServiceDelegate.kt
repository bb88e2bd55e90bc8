/*
 * Renders one order-service row (a checkbox with the service name, a price and an info icon) and
 * reports taps on the row and on the info icon as two separate flows. onBindViewHolder hands the
 * holder two lambdas that tryEmit the bound service into the matching private shared flow.
 * Collectors receive these events through the read-only serviceClick and infoClick views.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.LayoutIds
import cz.pridador.catalog.product.detail.ViewIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class OrderServiceDelegate : ItemDelegate<OrderServiceDelegate.ServiceViewHolder, OrderItemService> {

    private val _serviceClick = sharedLatest<OrderItemService>()
    val serviceClick: Flow<OrderItemService>
        get() = _serviceClick.asSharedFlow()

    private val _infoClick = sharedLatest<OrderItemService>()
    val infoClick: Flow<OrderItemService>
        get() = _infoClick.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup) = ServiceViewHolder(
        view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_service, parent, false),
    )

    override fun onBindViewHolder(holder: ServiceViewHolder, data: OrderItemService) {
        holder.bind(
            service = data,
            serviceClick = { _serviceClick.tryEmit(it) },
            infoClick = { _infoClick.tryEmit(it) },
        )
    }

    class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val serviceCheckBox: CheckBox = view.findViewById(ViewIds.service_cb)
        private val priceText: TextView = view.findViewById(ViewIds.service_price_tv)
        private val infoIcon: ImageView = view.findViewById(ViewIds.service_info_iv)

        fun bind(
            service: OrderItemService,
            serviceClick: (OrderItemService) -> Unit,
            infoClick: (OrderItemService) -> Unit,
        ) {
            // Listeners are replaced on every bind, so a recycled holder reports the service it
            // currently shows, not the one it showed before.
            itemView.setOnClickListener { serviceClick(service) }
            infoIcon.setOnClickListener { infoClick(service) }
            // The box is written only when it differs from the model, and after this line the
            // shown state always equals service.checked.
            if (serviceCheckBox.isChecked != service.checked) serviceCheckBox.isChecked = service.checked
            serviceCheckBox.text = service.name
            priceText.text = service.pricePerItem
        }
    }
}
