/*
 * Maps each ProductDetail in the flow to a ProductPreview, or to null when nothing can be
 * previewed. The ebook flag is set when any of four ebook preview fields is non-empty. The audio
 * string is picked first from the audiobook field, then from the track field, and it sets both the
 * audio flag and a paused media player.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductPreview
import cz.pridador.catalog.product.detail.model.media.MediaPlayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import zp.AppDrawableIds
import zp.AppStringIds

class GetProductDetailPreviewUseCase : UseCase<ProductDetail, ProductPreview?> {

    override fun Flow<ProductDetail>.process(): Flow<ProductPreview?> {
        return this.map { productDetail ->
            // Audiobook preview takes precedence over the audio track preview
            val ebookId = when {
                !productDetail.previewAudiobook.isNullOrEmpty() -> productDetail.previewAudiobook
                !productDetail.previewAudioTrack.isNullOrEmpty() -> productDetail.previewAudioTrack
                else -> null
            }

            // When both flags are false the result is null rather than an empty preview. For
            // example, a detail whose preview fields are all null or empty emits null.
            ProductPreview(
                previewEbookVisible = !productDetail.previewEbookEpub.isNullOrEmpty() ||
                    !productDetail.previewEbookKindle.isNullOrEmpty() ||
                    !productDetail.previewEbookPdf.isNullOrEmpty() ||
                    !productDetail.previewEbookPdfReader.isNullOrEmpty(),

                previewAudiobookVisible = ebookId != null,

                mediaPlayerData = ebookId?.let { id ->
                    MediaPlayerData(
                        url = id,
                        state = MediaPlayerData.State.PAUSED,
                        stateText = AndroidStringResource.fromInt(AppStringIds.audioPreviewTitle),
                        stateIconResId = AppDrawableIds.audioPreviewIcon,
                        canChangeState = true
                    )
                }
            ).takeIf { it.previewEbookVisible || it.previewAudiobookVisible }
        }
    }
}
