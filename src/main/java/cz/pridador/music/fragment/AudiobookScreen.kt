/*
 * Builds the audiobook library screen as a parcelable factory. newInstance creates an
 * AudioLibraryFragment whose arguments set isFree to false and category to the audiobook content
 * type id. The class has no fields, so it writes one marker int, which CREATOR reads back before
 * returning a new instance.
 */
package cz.pridador.music.fragment

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.download2.ContentType
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

class AudiobookScreen : FragmentContentFactory<AudioLibraryFragment>() {

    override fun newInstance(): AudioLibraryFragment {
        return AudioLibraryFragment().apply {
            arguments = bundleOf("isFree" to false, "category" to ContentType.AUDIOBOOK.id)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The screen carries no state; only a marker value is written
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudiobookScreen> =
            object : Parcelable.Creator<AudiobookScreen> {
                override fun createFromParcel(source: Parcel): AudiobookScreen {
                    // Consumes the marker int written by writeToParcel so the reader's position
                    // matches what was written; its value is ignored.
                    source.readInt()
                    return AudiobookScreen()
                }

                override fun newArray(size: Int) = arrayOfNulls<AudiobookScreen>(size)
            }
    }
}
