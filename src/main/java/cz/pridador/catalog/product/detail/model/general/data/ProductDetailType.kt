/*
 * Sorts a numeric product type code into content categories by comparing it with fixed constants.
 * The code is set once in the constructor and never changes, so every predicate is a plain check
 * on the same value.
 */
package cz.pridador.catalog.product.detail.model.general.data

class ProductDetailType(
    private val productType: Int,
) {

    fun isElectronicContent(): Boolean {
        return productType in ELECTRONIC_CONTENT_TYPES
    }

    fun isBook(): Boolean {
        return productType == ELECTRONIC_BOOK_TYPE
    }

    /**
     * The subscription code counts as a magazine here but is absent from ELECTRONIC_CONTENT_TYPES,
     * so for code 17 isMagazine returns true while isElectronicContent returns false.
     */
    fun isMagazine(): Boolean {
        return productType == MAGAZINE_TYPE ||
            productType == MAGAZINE_ISSUE_TYPE ||
            productType == MAGAZINE_SUBSCRIPTION_TYPE ||
            productType == MAGAZINE_ATTACHMENT_TYPE
    }

    fun isAudiobook(): Boolean {
        return productType == AUDIOBOOK_TYPE
    }

    fun isAudiobookTrack(): Boolean {
        return productType == AUDIOBOOK_TRACK_TYPE
    }

    fun isAudiobookOrAudioTrack(): Boolean {
        return isAudiobook() || isAudiobookTrack()
    }

    companion object {
        private const val ELECTRONIC_BOOK_TYPE = 4
        private const val MAGAZINE_TYPE = 15
        private const val MAGAZINE_ISSUE_TYPE = 16
        private const val MAGAZINE_SUBSCRIPTION_TYPE = 17
        private const val MAGAZINE_ATTACHMENT_TYPE = 18
        private const val AUDIOBOOK_TYPE = 7
        private const val AUDIOBOOK_TRACK_TYPE = 8

        /**
         * The in check scans this array; a code not listed, such as 0 or 2, is not electronic
         * content.
         */
        private val ELECTRONIC_CONTENT_TYPES = intArrayOf(
            1,
            3,
            ELECTRONIC_BOOK_TYPE,
            5,
            AUDIOBOOK_TYPE,
            AUDIOBOOK_TRACK_TYPE,
            9,
            10,
            11,
            12,
            13,
            MAGAZINE_TYPE,
            MAGAZINE_ISSUE_TYPE,
            MAGAZINE_ATTACHMENT_TYPE,
        )
    }
}
