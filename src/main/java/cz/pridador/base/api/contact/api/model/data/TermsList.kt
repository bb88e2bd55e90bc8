/*
 * Parcels a list of Terms as a leading count followed by each entry, read back through
 * Terms.CREATOR in the same order.
 */
package cz.pridador.base.api.contact.api.model.data

import android.os.Parcel
import android.os.Parcelable

data class TermsList(
    val terms: List<Terms>
) : Parcelable {

    companion object {
        const val TAG = "TermsList"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsList> {
            override fun createFromParcel(parcel: Parcel): TermsList {
                // An empty list writes 0 and reads back as an empty list.
                val listSize = parcel.readInt()
                val termsList = ArrayList<Terms>(listSize)
                for (i in 0 until listSize) {
                    termsList.add(Terms.CREATOR.createFromParcel(parcel))
                }
                return TermsList(termsList)
            }

            override fun newArray(size: Int) = arrayOfNulls<TermsList>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(terms.size)
            for (term in terms) {
                // Each term is written inline, without a type header, to match the direct CREATOR
                // reads on the way back.
                term.writeToParcel(this, flags)
            }
        }
    }
}
