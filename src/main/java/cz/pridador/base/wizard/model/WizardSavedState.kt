/*
 * Stores a wizard's screen ids and selected index in a Parcel. writeToParcel and CREATOR must keep
 * the same order: the count, each id, then the index.
 */
package cz.pridador.base.wizard.model

import android.os.Parcel
import android.os.Parcelable

data class WizardSavedState(
    val wizardScreensIds: List<Int>,
    val selectedPageIndex: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wizardScreensIds.size)
        wizardScreensIds.forEach { parcel.writeInt(it) }
        parcel.writeInt(selectedPageIndex)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WizardSavedState> {
            override fun createFromParcel(parcel: Parcel): WizardSavedState {
                // For example, ids [4, 7] with index 1 are written as 2, 4, 7, 1, and the leading
                // 2 sizes the list.
                val wizardScreensIds = List(parcel.readInt()) { parcel.readInt() }
                return WizardSavedState(wizardScreensIds, parcel.readInt())
            }

            override fun newArray(size: Int): Array<WizardSavedState?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Lets callers write WizardSavedState(info), which keeps only the screen ids and the
         * index.
         */
        operator fun invoke(wizardInfo: WizardInfo): WizardSavedState = WizardSavedState(
            wizardScreensIds = wizardInfo.wizard.screens.map { it.id },
            selectedPageIndex = wizardInfo.selectedPageIndex
        )
    }
}
