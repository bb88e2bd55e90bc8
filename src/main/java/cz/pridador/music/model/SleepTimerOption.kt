/*
 * Holds a sleep timer choice as a picker item. Two reserved values stand for cancelling the timer
 * and for stopping at the end of the chapter, and any other value is a count of minutes. Only the
 * int is parcelled, and because this is not a data class, equality is by identity.
 */
package cz.pridador.music.model

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.music.fragment.SingleChoiceDialogFragment
import app.res.catalog.StringIds

class SleepTimerOption(
        val sleepInMinutes: Int
) : SingleChoiceDialogFragment.PickerItem {

    /**
     * The reserved values are matched first; a value such as 30 falls through to the else branch
     * and fills the minutes string with the text "30".
     */
    override fun getPickerName(): StringResource = when (sleepInMinutes) {
            CANCEL_OPTION_VALUE -> AndroidStringResource.fromInt(StringIds.sleep_timer_cancel)
            CHAPTER_END_OPTION_VALUE -> AndroidStringResource.fromInt(StringIds.sleep_timer_chapter_end)
            else -> AndroidStringResource.fromInt(
                    StringIds.sleep_timer_minutes,
                    StringResource.fromString(sleepInMinutes.toString())
            )
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sleepInMinutes)
    }

    companion object {
        /**
         * Zero and -1 are taken by the special options, so a real minute count has to avoid them
         * or it gets the wrong label.
         */
        const val CHAPTER_END_OPTION_VALUE = 0
        const val CANCEL_OPTION_VALUE = -1
        @JvmField
        val CREATOR: Parcelable.Creator<SleepTimerOption> =
            object : Parcelable.Creator<SleepTimerOption> {
                override fun createFromParcel(source: Parcel) =
                    SleepTimerOption(source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<SleepTimerOption>(size)
            }
    }
}
