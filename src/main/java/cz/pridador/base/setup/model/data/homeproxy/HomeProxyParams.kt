/*
 * Carries an optional Intent as a hand-written Parcelable: writeToParcel stores the intent, and
 * CREATOR reads it back the same way.
 */
package cz.pridador.base.setup.model.data.homeproxy

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class HomeProxyParams(
    val intent: Intent?
) : Parcelable {
    companion object {
        const val TAG = "HomeProxyParams"

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeProxyParams> {
            override fun createFromParcel(parcel: Parcel): HomeProxyParams {
                // A null intent written out reads back as null.
                return HomeProxyParams(parcel.readParcelable<Intent>(HomeProxyParams::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<HomeProxyParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(intent, flags)
    }
}
