/*
 * Holds the smsId of a password-change response, mapped from JSON key smsId, and lets it travel
 * through a Parcel as a single Int.
 */
package cz.pridador.base.identity.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ChangePasswordResponse protected constructor(
    @field:SerializedName("smsId") val smsId: Int
) : Parcelable {

    companion object {
        const val TAG = "ChangePasswordResponse"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangePasswordResponse> {
            override fun createFromParcel(source: Parcel): ChangePasswordResponse {
                return ChangePasswordResponse(source)
            }

            override fun newArray(size: Int): Array<ChangePasswordResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Public counterpart to the protected primary constructor; CREATOR builds instances through
     * it, reading the one Int that writeToParcel writes.
     */
    constructor(source: Parcel) : this(
        source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(smsId)
    }
}
