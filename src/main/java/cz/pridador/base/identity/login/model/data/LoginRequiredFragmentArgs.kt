/*
 * Carries the login-required screen's arguments through an Android Parcel, flattening the title,
 * optional texts, image, stacked screens and content factories in a fixed order. A Parcel is read
 * back in sequence with no field names, so writeToParcel and CREATOR.createFromParcel must keep
 * the same order and types.
 */
package cz.pridador.base.identity.login.model.data

import android.os.Parcel
import android.os.Parcelable
import app.navigation.content.ContentFactories
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.utils.navigation.router.IntentList

/**
 * Data model for Login required fragment arguments.
 *
 * @param title                         Screen title
 * @param subtitle                      Subtitle (Optional)
 * @param description                   Description text (Optional)
 * @param image                         Image (Optional)
 * @param stackScreens                  Stacked screens (Optional)
 * @param contentFactories              Content factories (Optional)
 */
data class LoginRequiredFragmentArgs(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val image: ImageResource?,
    val stackScreens: IntentList?,
    val contentFactories: ContentFactories?,
) : Parcelable {
    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes three strings, then three parcelables; null optional values are written as nulls so
     * the reader can restore them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(description)
        out.writeParcelable(image, flags)
        out.writeParcelable(stackScreens, flags)
        out.writeParcelable(contentFactories, flags)
    }

    companion object {
        const val TAG = "LoginRequiredFragmentArgs"

        @JvmField
        val CREATOR: Parcelable.Creator<LoginRequiredFragmentArgs> =
            object : Parcelable.Creator<LoginRequiredFragmentArgs> {
                // Reads in exactly the write order; title was written from a non-null String, so
                // the !! holds for parcels produced by writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    LoginRequiredFragmentArgs(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(LoginRequiredFragmentArgs::class.java.classLoader),
                        parcel.readParcelable(LoginRequiredFragmentArgs::class.java.classLoader),
                        parcel.readParcelable(LoginRequiredFragmentArgs::class.java.classLoader)
                    )

                override fun newArray(size: Int): Array<LoginRequiredFragmentArgs?> = arrayOfNulls(size)
            }
    }
}
