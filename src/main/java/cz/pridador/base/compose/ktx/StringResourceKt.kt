/*
 * Resolves a StringResource to text during composition by passing a StringResolver built from the
 * current LocalContext.
 */
package cz.pridador.base.compose.ktx

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cz.pridador.base.utils.resource.StringResolver
import cz.pridador.base.utils.resource.StringResource

@Composable
fun StringResource.resolve(): String {
    val context = LocalContext.current
    return with(StringResource) { resolve(StringResolver(context)) }
}
