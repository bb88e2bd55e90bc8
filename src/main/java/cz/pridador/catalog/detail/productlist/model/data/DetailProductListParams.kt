/*
 * A Parcelable pair of a screen title and a URL, with a fixed TAG string kept in the companion.
 */
package cz.pridador.catalog.detail.productlist.model.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailProductListParams(
    val title: String,
    val url: String
) : Parcelable {
    companion object {
        const val TAG = "DetailProductListParams"
    }
}
