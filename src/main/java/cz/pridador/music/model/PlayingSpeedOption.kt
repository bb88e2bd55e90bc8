/*
 * Wraps a playback speed as a picker item for SingleChoiceDialogFragment, building its label from
 * the float and parcelling just that one float. Because it is a data class, two options with the
 * same speed compare equal.
 */
package cz.pridador.music.model

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.music.fragment.SingleChoiceDialogFragment

data class PlayingSpeedOption(val speed: Float) : SingleChoiceDialogFragment.PickerItem {

    /**
     * The label is the Float's toString followed by a space and a multiplication sign, so 1.5f
     * shows as "1.5 ×" and 1f as "1.0 ×".
     */
    override fun getPickerName(): StringResource = StringResource.fromString(speed.toString() + " ×")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(speed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayingSpeedOption> =
            object : Parcelable.Creator<PlayingSpeedOption> {
                override fun createFromParcel(source: Parcel) =
                    PlayingSpeedOption(source.readFloat())

                override fun newArray(size: Int) = arrayOfNulls<PlayingSpeedOption>(size)
            }
    }
}
