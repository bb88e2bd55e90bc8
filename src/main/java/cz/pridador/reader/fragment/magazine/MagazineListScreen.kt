/*
 * Parcelable factory for the magazine list screen. It passes its onlyActive flag to
 * MagazineListFragment as the "onlyActive" argument, and parcels that flag as an int.
 */
package cz.pridador.reader.fragment.magazine

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class MagazineListScreen(private val onlyActive: Boolean = true) : FragmentContentFactory<MagazineListFragment>() {

    override fun newInstance() = MagazineListFragment().apply {
        arguments = bundleOf("onlyActive" to onlyActive)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and CREATOR maps any nonzero int back to true, so true
        // round-trips as 1 and back to true.
        dest.writeInt(if (onlyActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineListScreen> =
            object : Parcelable.Creator<MagazineListScreen> {
                override fun createFromParcel(parcel: Parcel) = MagazineListScreen(
                        onlyActive = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<MagazineListScreen>(size)
            }
    }

}
