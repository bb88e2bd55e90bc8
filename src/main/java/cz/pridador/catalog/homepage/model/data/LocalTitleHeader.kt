/*
 * Pairs a header name with a share web link that defaults to null.
 */
package cz.pridador.catalog.homepage.model.data

data class LocalTitleHeader(
        val name: String,
        val shareWebLink: String? = null
)
