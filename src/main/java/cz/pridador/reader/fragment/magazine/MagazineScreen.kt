/*
 * Parcelable factory for the detail screen of one magazine. It carries the id, an optional title
 * and the onlyActive flag, and hands them to MagazineDetailFragment under the keys "intId", "name"
 * and "onlyActive". It parcels them in that order as a long, a string and an int.
 */
package cz.pridador.reader.fragment.magazine

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class MagazineScreen(
        private val magazineId: Long,
        private val magazineTitle: String?,
        private val onlyActive: Boolean = true
) : FragmentContentFactory<MagazineDetailFragment>() {

    override fun newInstance() = MagazineDetailFragment().apply {
        arguments = bundleOf(
                "intId" to magazineId,
                "name" to magazineTitle,
                "onlyActive" to onlyActive
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(magazineId)
        // A null title is written as null, and readString returns it as null.
        dest.writeString(magazineTitle)
        dest.writeInt(if (onlyActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineScreen> =
            object : Parcelable.Creator<MagazineScreen> {
                // Kotlin evaluates named arguments in source order, so the reads run long, string,
                // int, matching writeToParcel; reordering either side would misread the parcel.
                override fun createFromParcel(parcel: Parcel) = MagazineScreen(
                        magazineId = parcel.readLong(),
                        magazineTitle = parcel.readString(),
                        onlyActive = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<MagazineScreen>(size)
            }
    }
}
