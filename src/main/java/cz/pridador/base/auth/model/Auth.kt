/*
 * Pairs a required title string resource with an optional description resource.
 */
package cz.pridador.base.auth.model

import androidx.annotation.StringRes

data class Auth(
    @StringRes
    val titleResId: Int,

    @StringRes
    val decsResId: Int?
)
