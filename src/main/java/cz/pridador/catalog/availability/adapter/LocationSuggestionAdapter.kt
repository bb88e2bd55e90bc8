/*
 * Shows location suggestions in a list and sends each tap to one of two flows, depending on
 * whether the suggestion has coordinates. On bind, the adapter passes the holder the emit
 * functions of both shared flows. When latitude and longitude are both present, the holder shows
 * the current-location icon and wires the tap to the current-location flow. Otherwise it restores
 * the layout's default icon and wires the plain click flow.
 */
package cz.pridador.catalog.availability.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.StringResolver
import cz.pridador.base.utils.resource.StringResource.Companion.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import cz.pridador.catalog.availability.R

public class LocationSuggestionAdapter :
    ItemDelegate<LocationSuggestionAdapter.LocationSuggestionViewHolder, LocationSuggestion> {

    private val clickFlow: MutableSharedFlow<LocationSuggestion> = sharedLatest()
    public val locationSuggestionClick: Flow<LocationSuggestion>
        get() = clickFlow.asSharedFlow()

    /**
     * This is a separate flow so observers can tell a tap on a suggestion with coordinates from a
     * plain one without inspecting the item.
     */
    private val currentLocationClickFlow: MutableSharedFlow<LocationSuggestion> = sharedLatest()
    public val byCurrentLocationSuggestionClick: Flow<LocationSuggestion>
        get() = currentLocationClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): LocationSuggestionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_location_suggeestion, parent, false)
        return LocationSuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationSuggestionViewHolder, data: LocationSuggestion) {
        holder.bind(
            data,
            clickFlow::tryEmit,
            currentLocationClickFlow::tryEmit
        )
    }

    public class LocationSuggestionViewHolder(public val view: View) : RecyclerView.ViewHolder(view) {

        private val nameTextView: TextView = view.findViewById(R.id.name_tv)
        private val iconImageView: ImageView = view.findViewById(R.id.icon_iv)
        /**
         * The icon is captured once from the inflated layout, so a recycled holder that last
         * showed the current-location icon can be reset to it.
         */
        private val defaultIcon = iconImageView.drawable

        public fun bind(
            data: LocationSuggestion,
            click: (LocationSuggestion) -> Unit,
            clickByCurrentLocation: (LocationSuggestion) -> Unit
        ) {
            // The name is a string resource, resolved against this view's context each time the
            // row is bound.
            nameTextView.text = data.name.resolve(StringResolver(nameTextView.context))
            // Both coordinates must be non-null; a suggestion with only one of them is treated as
            // a plain suggestion.
            if (data.latitude != null && data.longitude != null) {
                iconImageView.setImageResource(R.drawable.b_catalog_current_location)
                view.setOnClickListener { clickByCurrentLocation(data) }
            } else {
                iconImageView.setImageDrawable(defaultIcon)
                view.setOnClickListener { click(data) }
            }
        }
    }
}
