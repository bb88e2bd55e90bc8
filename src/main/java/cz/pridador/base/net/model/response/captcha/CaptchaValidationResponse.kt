/*
 * Captcha validation result that Android can pass through a Parcel by writing and reading its
 * single string.
 */
package cz.pridador.base.net.model.response.captcha

import android.os.Parcel
import android.os.Parcelable

data class CaptchaValidationResponse(val captcha: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, type: Int) {
        out.writeString(captcha)
    }

    /**
     * Named CREATOR, as the Parcelable contract requires.
     */
    companion object CREATOR: Parcelable.Creator<CaptchaValidationResponse> {
        override fun createFromParcel(parcel: Parcel): CaptchaValidationResponse {
            // Reads the one string writeToParcel wrote; a null value throws through !!.
            return CaptchaValidationResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CaptchaValidationResponse?> {
            return Array(size) { null }
        }
    }
}
