package cz.pridador.base.feedback.viewmodel.imageedit

import android.graphics.Path
import cz.pridador.base.feedback.model.data.imageedit.ImageEditParams
import cz.pridador.base.utils.mvi.MviIntent

/**
 * User intents for the image editor; because the class is sealed, a when over its subtypes can be
 * exhaustive without an else branch.
 */
sealed class ImageEditAction : MviIntent {

    data class OnViewInitialized(
        val params: ImageEditParams
    ) : ImageEditAction()

    object OnCancel : ImageEditAction()

    object OnSave : ImageEditAction()

    object OnClear : ImageEditAction()

    /**
     * Holds the drawn stroke as a mutable android.graphics.Path reference.
     */
    data class OnDraw(val path: Path) : ImageEditAction()

    object OnUndo : ImageEditAction()
}
