/*
 * Holds two preview visibility flags and MediaPlayerData, which is null when there is no player
 * data.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.catalog.product.detail.model.media.MediaPlayerData

data class ProductPreview(
    val previewEbookVisible: Boolean,
    val previewAudiobookVisible: Boolean,
    val mediaPlayerData: MediaPlayerData?,
)
