/*
 * Holds the access token, optional token type and refresh token of a login result, and parcels
 * them as three strings in that order.
 */
package cz.pridador.base.identity.model.response

import android.os.Parcel
import android.os.Parcelable

data class LoginResponse(
    val accessToken: String,
    val tokenType: String?,
    val refreshToken: String
) : Parcelable {

    companion object {
        const val TAG = "LoginResponse"

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginResponse> {
            // The two tokens are unwrapped with !!, so a null in either slot throws
            // NullPointerException; only tokenType may be null.
            override fun createFromParcel(parcel: Parcel) = LoginResponse(
                accessToken = parcel.readString()!!,
                tokenType = parcel.readString(),
                refreshToken = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LoginResponse>(size)
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        out.writeString(tokenType)
        out.writeString(refreshToken)
    }
}
