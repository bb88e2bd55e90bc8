/*
 * Holds a category's identity, either given directly or parsed from a URL; a missing type or type
 * id falls back to the plain category defaults.
 */
package cz.pridador.catalog.category.model.data

import android.net.UrlQuerySanitizer

data class Category(
    val id: Int,
    val catTypeId: Int = CATEGORY_CAT_TYPE_ID,
    val catType: String = CATEGORY_CAT_TYPE,
    val name: String?
) {
    // Id is the last path segment; type id and type come from optional query parameters
    constructor(url: String) : this (
        url.substring(
            url.lastIndexOf("/") + 1,
            url.lastIndexOf("?").let { if (it == -1) null else it } ?: url.length
        ).toInt(),
        UrlQuerySanitizer(url).getValue(CAT_TYPE_ID_URL_PARAM)?.toInt() ?: CATEGORY_CAT_TYPE_ID,
        UrlQuerySanitizer(url).getValue(CAT_TYPE_URL_PARAM) ?: CATEGORY_CAT_TYPE,
        null
    )

    companion object {
        const val CATEGORY_CAT_TYPE = "CATEGORY"

        const val CATEGORY_CAT_TYPE_ID = 0

        private const val CAT_TYPE_URL_PARAM = "t"
        private const val CAT_TYPE_ID_URL_PARAM = "p"
    }
}
