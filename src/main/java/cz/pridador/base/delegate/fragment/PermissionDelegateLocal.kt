/*
 * A static composition local that supplies a PermissionRequester; reading it with no provider
 * throws IllegalStateException.
 */
package cz.pridador.base.delegate.fragment

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.lifecycle.PermissionRequester

val localPermissionDelegate: ProvidableCompositionLocal<PermissionRequester> =
    staticCompositionLocalOf { error("LocalPermissionDelegate not provided") }
