package serialization.config

import android.os.Parcel

/**
 * The Android [Parcel] that a [ParcelEncoder] writes to and a [ParcelDecoder] reads from, at its
 * current data position, so encoded values sit in the parcel between the caller's own writes.
 */
class ParcelStream(val parcel: Parcel)

typealias a_2 = ParcelStream
