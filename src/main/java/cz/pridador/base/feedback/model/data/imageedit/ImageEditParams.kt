/*
 * Holds an image file path and a directory path as a Parcelable, flattened by writeToParcel and
 * rebuilt by CREATOR in the same field order.
 */
package cz.pridador.base.feedback.model.data.imageedit

import android.os.Parcel
import android.os.Parcelable

data class ImageEditParams(
    val filePath: String,
    val directoryPath: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Order must match createFromParcel: filePath first, then directoryPath.
        out.writeString(filePath)
        out.writeString(directoryPath)
    }

    companion object {
        const val TAG: String = "ImageEditParams"

        @JvmField
        val CREATOR: Parcelable.Creator<ImageEditParams> =
            object : Parcelable.Creator<ImageEditParams> {
                // A null string read from the parcel fails the !! assertion and throws.
                override fun createFromParcel(parcel: Parcel) =
                    ImageEditParams(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<ImageEditParams>(size)
            }
    }
}
