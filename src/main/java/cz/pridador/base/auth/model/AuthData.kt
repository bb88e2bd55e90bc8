/*
 * Carries an optional title and an optional description string resource across a Parcel.
 * writeToParcel writes each field as a presence flag, followed by the value only when present.
 * createFromParcel reads them back in that same order, title before description, so the two
 * methods must stay in step.
 */
package cz.pridador.base.auth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Parcelable title and description resource ids.
 */
data class AuthData(
    @StringRes
    val titleResId: Int?,

    @StringRes
    val descResId: Int?
) : Parcelable {

    companion object {
        const val TAG = "AuthData"

        @JvmField
        val CREATOR: Parcelable.Creator<AuthData> = object : Parcelable.Creator<AuthData> {

            override fun createFromParcel(parcel: Parcel): AuthData {
                // A flag of 0 means null with no value after it. For example, title 42 and a null
                // description are written as 1, 42, 0, which reads back as title 42 and
                // description null.
                val title = if (parcel.readInt() == 0) null else parcel.readInt()
                val desc = if (parcel.readInt() == 0) null else parcel.readInt()

                return AuthData(
                    title, desc
                )
            }

            override fun newArray(size: Int): Array<AuthData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nothing special such as a file descriptor is written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (titleResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(titleResId)
            }

            if (descResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(descResId)
            }
        }
    }


}
