/*
 * Parcelable notification payload holding type, target id, texts, image references, display flag,
 * sound and extras. writeToParcel and CREATOR must handle the fields in the same order, since a
 * Parcel stores no field names; the constructor's parameter order matches that order.
 */
package cz.pridador.base.api.notification.api.model

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class NotificationMsg @JvmOverloads constructor(
    val msgType: Int,
    val targetId: String,
    val header: String?,
    val msg: String?,
    val imgBig: String?,
    val imgSmall: String?,
    val imgIcon: String?,
    var showNotification: Boolean = true,
    val soundUri: Uri? = null,
    val extra: Bundle? = null,
) : Parcelable {

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(msgType)
        parcel.writeString(targetId)
        parcel.writeString(header)
        parcel.writeString(msg)
        parcel.writeString(imgBig)
        parcel.writeString(imgSmall)
        parcel.writeString(imgIcon)
        // The boolean travels as a byte, 1 or 0, and is read back as true for any nonzero byte.
        parcel.writeByte(if (showNotification) 1 else 0)
        parcel.writeParcelable(soundUri, flags)
        parcel.writeBundle(extra)
    }

    companion object {
        const val TAG = "actionMsg"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMsg> = object : Parcelable.Creator<NotificationMsg> {
            // targetId is read through requireNotNull, so a null string there throws
            // IllegalArgumentException; the other strings may be null.
            override fun createFromParcel(parcel: Parcel): NotificationMsg {
                return NotificationMsg(
                    parcel.readInt(),
                    requireNotNull(parcel.readString()),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readByte() != 0.toByte(),
                    parcel.readParcelable<Uri>(NotificationMsg::class.java.classLoader),
                    parcel.readBundle(NotificationMsg::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<NotificationMsg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
