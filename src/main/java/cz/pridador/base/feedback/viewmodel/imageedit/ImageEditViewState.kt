/*
 * Immutable image-edit screen state in which every field has a default, so ImageEditViewState() is
 * the empty state.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import android.graphics.Path
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Null filePath or directoryPath values make the path collectors emit nothing.
 */
data class ImageEditViewState(
    val filePath: String? = null,
    val directoryPath: String? = null,
    val saveImagePath: String? = null,
    val navCommand: NavCommand = NavCommand.doNothing(),
    val paintPath: Path? = null,
) : State
