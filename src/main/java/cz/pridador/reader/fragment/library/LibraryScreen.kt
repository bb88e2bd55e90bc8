/*
 * Stateless parcelable factory for the book library screen, which creates a BookLibraryFragment
 * with no arguments. Its parcel holds a single marker int.
 */
package cz.pridador.reader.fragment.library

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class LibraryScreen : FragmentContentFactory<BookLibraryFragment>() {

    override fun newInstance() = BookLibraryFragment()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The screen carries no state; only a marker value is written
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryScreen> =
            object : Parcelable.Creator<LibraryScreen> {
                override fun createFromParcel(source: Parcel): LibraryScreen {
                    // Reads back the marker int so parcel reading stays in step with
                    // writeToParcel; the value itself is discarded.
                    source.readInt()
                    return LibraryScreen()
                }

                override fun newArray(size: Int) = arrayOfNulls<LibraryScreen>(size)
            }
    }
}
