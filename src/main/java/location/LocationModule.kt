package location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import javax.inject.Provider

/**
 * Hands out the fused location client of the application context; the context is read on each
 * call.
 */
class LocationModule(private val context: Provider<Context>) {

    fun provideFusedLocationProviderClient(): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context.get())
}
