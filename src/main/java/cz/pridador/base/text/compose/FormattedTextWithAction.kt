/*
 * Renders a FormattedText resource. A single resource is built with FormattedText.create. A
 * concatenated one has each part built and then joined with plus in list order. Either result is
 * passed to the overload that takes a FormattedText.
 */
package cz.pridador.base.text.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import cz.pridador.base.text.util.FormattedText as FormattedTextResource
import app.navigation.resolve.NavigationReference

@Composable
fun FormattedTextWithAction(
    formattedTextResource: FormattedTextResource,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    onNavigationReferenceClick: ((NavigationReference) -> Unit)? = null,
) {
    // Any subtype other than the two below renders nothing, and a concatenated resource with an
    // empty texts list makes reduce throw.
    when (formattedTextResource) {
        is FormattedTextResource.SingleFormattedTextResource -> FormattedTextWithAction(
            FormattedText.create(formattedTextResource.text, formattedTextResource.formats),
            modifier,
            style,
            onNavigationReferenceClick,
        )
        is FormattedTextResource.ConcatFormattedTextResource -> FormattedTextWithAction(
            formattedTextResource.texts
                .map {
                    FormattedText.create(it.text, it.formats)
                }.reduce { acc, formattedText ->
                    acc.plus(formattedText)
                },
            modifier,
            style,
            onNavigationReferenceClick,
        )
        else -> {}
    }
}
