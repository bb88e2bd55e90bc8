/*
 * Carries an audiobook id between screens as a Parcelable, writing it as a single Int and
 * rebuilding the object from that Int.
 */
package cz.pridador.media.api.audio.api.model.navigation

import android.os.Parcel
import android.os.Parcelable

data class AudiobookDetailParams(
    val audiobookId: Int
) : Parcelable {

    companion object {
        const val TAG = "AudiobookDetailParams"
        @JvmField
        val CREATOR: Parcelable.Creator<AudiobookDetailParams> = object : Parcelable.Creator<AudiobookDetailParams> {
            override fun createFromParcel(parcel: Parcel): AudiobookDetailParams {
                // Reads back the one Int that writeToParcel writes, so any added field needs
                // matching write and read order.
                return AudiobookDetailParams(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AudiobookDetailParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(audiobookId)
    }
}
