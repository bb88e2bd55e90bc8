/*
 * Holds two file paths and makes them transferable both as an Android Parcelable, written and read
 * by hand, and through the @Serializable annotation with kotlinx.serialization.
 */
package cz.pridador.base.feedback.model.data.form

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackWorkerParams(
    val attachmentsPath: String,
    val formFilePath: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Strings are written in the same order CREATOR reads them back, so swapping either side
        // would swap the two paths.
        out.writeString(attachmentsPath)
        out.writeString(formFilePath)
    }

    companion object {
        const val TAG: String = "FeedbackWorkerParams"

        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackWorkerParams> =
            object : Parcelable.Creator<FeedbackWorkerParams> {
                // Both reads use !!, so a parcel holding null in either string slot makes creation
                // throw a NullPointerException.
                override fun createFromParcel(parcel: Parcel) =
                    FeedbackWorkerParams(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<FeedbackWorkerParams>(size)
            }
    }
}
