/*
 * Binds partner voucher details into a RecyclerView row and reports taps on the navigate link to
 * subscribers. The delegate inflates the row layout. On each bind it hands the view holder a
 * function that emits into a private shared flow, and callers read that flow through
 * navigateClick. The holder fills the text fields, and when both coordinates are present it shows
 * the coordinates row, the navigate link and a map with one marker; otherwise it hides all three.
 * The GoogleMap is fetched asynchronously once per holder and kept in map, so later binds of a
 * recycled holder redraw it directly.
 */
package cz.pridador.catalog.product.detail.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import cz.pridador.base.location.navigation.command.OpenMapCommand
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.promo.data.PartnerVoucherInfo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PartnerVoucherAdapter2 : ItemDelegate<PartnerVoucherAdapter2.PartnerVoucherViewHolder, PartnerVoucherInfo> {

    /**
     * Private so only this delegate emits into it; onBindViewHolder passes its tryEmit to each
     * holder as the click callback.
     */
    private val navigateClicks = sharedLatest<NavCommand>()
    /**
     * Read-only view of navigateClicks; each access wraps the same underlying flow, so every
     * collector sees the same emissions.
     */
    val navigateClick: SharedFlow<NavCommand>
        get() = navigateClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PartnerVoucherViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(zp.R.layout.item_partner_voucher_info, parent, false)

        return PartnerVoucherViewHolder(view)
    }

    override fun onBindViewHolder(holder: PartnerVoucherViewHolder, data: PartnerVoucherInfo) {
        holder.bind(data, navigateClicks::tryEmit)
    }

    class PartnerVoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val howToTV = itemView.findViewById<TextView>(zp.R.id.how_to_tv)
        val expirationTV = itemView.findViewById<TextView>(zp.R.id.expiration_tv)
        val expirationNotificationTV =
            itemView.findViewById<TextView>(zp.R.id.expiration_notification_tv)
        val placeAddressTV = itemView.findViewById<TextView>(zp.R.id.place_address_tv)
        val placeGpsTV = itemView.findViewById<TextView>(zp.R.id.place_gps_tv)
        val placeNavigateTV = itemView.findViewById<TextView>(zp.R.id.place_navigate_tv)
        val placeMV = itemView.findViewById<MapView>(zp.R.id.place_mv)
        /**
         * Set in the first getMapAsync callback and null until then, which makes bind request the
         * map asynchronously.
         */
        var map: GoogleMap? = null

        init {
            // The MapView needs onCreate before it can load a map; passing null means there is no
            // saved state to restore.
            placeMV.onCreate(null)
        }

        fun bind(partnerVoucherInfo: PartnerVoucherInfo, navigateClick: (NavCommand) -> Unit) {
            howToTV.text = partnerVoucherInfo.howToUse.parseAsHtml()
            expirationTV.text = partnerVoucherInfo.expiration
            placeAddressTV.text = partnerVoucherInfo.placeAddress
            // A null notification sets the text to null, so a recycled row does not keep the
            // previous voucher's notification text.
            expirationNotificationTV.text = partnerVoucherInfo.expirationNotification?.text
            // Both coordinates must be non-null, or the whole location block is hidden. Both
            // branches set visibility because holders are reused across items with and without a
            // position.
            if (partnerVoucherInfo.gpsPosition.latitude != null && partnerVoucherInfo.gpsPosition.longitude != null) {
                placeGpsTV.isVisible = true
                placeNavigateTV.isVisible = true
                placeMV.isVisible = true

                placeGpsTV.text = partnerVoucherInfo.placeGPS
                // The listener captures this bind's voucher, and rebinding replaces it, so a tap
                // opens the coordinates of the voucher bound most recently through this branch.
                placeNavigateTV.setOnClickListener {
                    navigateClick(
                        OpenMapCommand(
                            OpenMapCommand.MapTarget.Location(
                                partnerVoucherInfo.gpsPosition.latitude, partnerVoucherInfo.gpsPosition.longitude,
                            )
                        )
                    )
                }
                // OR-ing in the underline flag has no further effect once it is set, so repeated
                // binds leave the flags unchanged after the first.
                placeNavigateTV.paintFlags = placeNavigateTV.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                // Reuse the already loaded map, otherwise load it asynchronously first
                val existMap = map
                if (existMap != null) {
                    setMap(
                        existMap, partnerVoucherInfo, LatLng(
                            partnerVoucherInfo.gpsPosition.latitude,
                            partnerVoucherInfo.gpsPosition.longitude,
                        )
                    )
                } else {
                    // The callback runs later. It stores the map so the next bind of this holder
                    // takes the branch above instead of waiting again.
                    placeMV.getMapAsync { googleMap ->
                        map = googleMap
                        setMap(
                            googleMap, partnerVoucherInfo, LatLng(
                                partnerVoucherInfo.gpsPosition.latitude,
                                partnerVoucherInfo.gpsPosition.longitude,
                            )
                        )
                    }
                }
            } else {
                placeGpsTV.isGone = true
                placeNavigateTV.isGone = true
                placeMV.isGone = true
            }
        }

        /**
         * Clearing first removes any marker left by an earlier bind, so the map shows one marker
         * at lng. newLatLng only recenters the camera and keeps the current zoom.
         */
        private fun setMap(googleMap: GoogleMap, data: PartnerVoucherInfo, lng: LatLng) {
            googleMap.clear()
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(lng))
            googleMap.addMarker(
                MarkerOptions()
                    .position(lng)
                    .title(data.placeAddress)
                    .icon(BitmapDescriptorFactory.defaultMarker(210f))
            )
        }
    }
}
