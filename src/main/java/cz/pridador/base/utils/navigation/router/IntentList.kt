/*
 * Carries a list of Intents through a Parcel: writeToParcel writes the count and then each Intent,
 * and CREATOR reads them back in that same order.
 */
package cz.pridador.base.utils.navigation.router

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class IntentList(
    val intents: List<Intent>,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read back.
        intents.size.apply(out::writeInt)
        intents.forEach { parcelable ->
            out.writeParcelable(parcelable, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentList> {
            override fun createFromParcel(parcel: Parcel): IntentList {
                val size = parcel.readInt()
                val ids = buildList(size) {
                    repeat(size) {
                        add(parcel.readParcelable<Intent>(IntentList::class.java.classLoader))
                    }
                }

                // readParcelable returns nullable Intents, so the built list is cast to
                // List<Intent>.
                @Suppress("UNCHECKED_CAST")
                return IntentList(ids as List<Intent>)
            }

            override fun newArray(size: Int): Array<IntentList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
