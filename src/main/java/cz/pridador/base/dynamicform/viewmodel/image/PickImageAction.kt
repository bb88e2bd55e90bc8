/*
 * A sealed set of intents that the pick-image screen sends to its MVI view model, so a `when` over
 * them can cover every case.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import android.net.Uri
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class PickImageAction : MviIntent {
    /**
     * Carries the navigation params that the screen was opened with.
     */
    data class OnViewInitialized(val params: DynamicFormPickImageParams) : PickImageAction()
    data class OnCameraPermission(val granted: Boolean) : PickImageAction()
    data class OnFilePicked(val uri: Uri) : PickImageAction()
    object GalleryRequested : PickImageAction()
    object CameraRequested : PickImageAction()
    object Dismissed : PickImageAction()
}
