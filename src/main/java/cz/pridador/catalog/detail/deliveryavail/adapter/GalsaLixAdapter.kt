/*
 * Shows delivery availability entries in a vertical RecyclerView. attachDeliveryPanel has to run
 * first: it finds the list and title views inside the panel, sets the title, adds a divider and
 * installs this adapter. submitDeliveryItems then wraps each entry as a DeliveryItem and hands the
 * list to the base adapter, which picks the delegate by view type ordinal.
 */
package cz.pridador.catalog.detail.deliveryavail.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixItem
import deliveryavail.R
import app.galsalix.adapter.GalsaLixAdapter as DeliveryItemDelegate

class GalsaLixAdapter :
	DelegateListAdapter<DeliveryAdapterItem<*>>(false) {
	private val delegate = DeliveryItemDelegate()

	/**
	 * Keyed by the same ordinal that DeliveryItem passes as its view type, so the two must use one
	 * enum value.
	 */
	override val mappedDelegates: Map<Int, ItemDelegate<*, *>> =
		mapOf(DeliveryAdapterItem.ViewType.DELIVERY_ITEM.ordinal to delegate)

	fun attachDeliveryPanel(deliveryPanel: ViewGroup, @StringRes title: Int) {
		val rv = deliveryPanel.findViewById<RecyclerView>(R.id.delivery_type_rv)
		deliveryPanel.findViewById<TextView>(R.id.delivery_type_title).setText(title)
		val layoutManager = LinearLayoutManager(deliveryPanel.context, RecyclerView.VERTICAL, false)
		val divider = GradientDrawable().apply {
			// The width comes from the list's width at this moment, and the height, one dp
			// converted to pixels, sets the line thickness.
			setSize(rv.width, with(Dimension) { 1.dp }.asPx(deliveryPanel.context))
		}
		rv.addItemDecoration(DividerItemDecoration(rv.context, layoutManager.orientation).apply {
			setDrawable(divider)
		})
		rv.layoutManager = layoutManager
		rv.adapter = this@GalsaLixAdapter
	}

	fun submitDeliveryItems(list: List<GalsaLixItem>) {
		val listOfItems = ArrayList<DeliveryAdapterItem<GalsaLixItem>>(list.size)
		// Each entry becomes one DeliveryItem in the same order, and an empty input submits an
		// empty list.
		for (item in list) listOfItems.add(DeliveryAdapterItem.DeliveryItem(item))
		submitItems(listOfItems)
	}
}
