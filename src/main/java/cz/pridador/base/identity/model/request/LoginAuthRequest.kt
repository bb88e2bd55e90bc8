/*
 * Carries login credentials and a verification code between Android components as a Parcelable.
 * The Parcel constructor reads email, password and verificationCode in the same order
 * writeToParcel writes them, so changing the order on one side only would corrupt the values.
 */
package cz.pridador.base.identity.model.request

import android.os.Parcel
import android.os.Parcelable

class LoginAuthRequest() : Parcelable {

    lateinit var email: String
    lateinit var password: String
    var verificationCode: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string in the parcel throws here instead of leaving the lateinit field unset.
        email = parcel.readString() ?: throw IllegalArgumentException("Required value was null.")
        password = parcel.readString() ?: throw IllegalArgumentException("Required value was null.")
        verificationCode = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(email)
        writeString(password)
        writeInt(verificationCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoginAuthRequest> {
        const val TAG = "LoginAuthRequest"

        override fun createFromParcel(parcel: Parcel) = LoginAuthRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LoginAuthRequest>(size)
    }
}
