/*
 * Holds snackbar content as string resources, with an optional action uri or app action, and a
 * priority that defaults to 0.
 */
package cz.pridador.base.info.model.data

import com.chrynan.uri.core.Uri

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.resource.StringResource

data class SnackbarInfo(
    val title: StringResource?,
    val description: StringResource?,
    val buttonText: StringResource?,
    val actionUri: Uri?,
    val action: AppAction?,
    val priority: Int = 0
)
