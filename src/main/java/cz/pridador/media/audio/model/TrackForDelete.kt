/*
 * Carries a track's title, audiobook id and track id through an Android Parcel; writeToParcel and
 * CREATOR must keep the same field order.
 */
package cz.pridador.media.audio.model

import android.os.Parcel
import android.os.Parcelable

data class TrackForDelete(
    val trackTitle: String,
    val audiobookId: Int,
    val trackId: Int
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the title first, then both ids, since createFromParcel reads them back in this exact
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(trackTitle)
            writeInt(audiobookId)
            writeInt(trackId)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackForDelete> {
        override fun createFromParcel(parcel: Parcel): TrackForDelete {
            // The !! throws if the title read back is null, which cannot come from writeToParcel
            // because trackTitle is non-null.
            return TrackForDelete(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TrackForDelete?> {
            return arrayOfNulls(size)
        }
    }
}
