/*
 * Renders a FormattedText as a ClickableText when a click callback and at least one navigation
 * reference are present. In that case a tapped offset is mapped to its NavigationReference.
 * Otherwise the text is shown as plain Text with no click handling.
 */
package cz.pridador.base.text.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.navigation.resolve.NavigationReference

@Composable
fun FormattedTextWithAction(
    textWithActions: FormattedText,
    modifier: Modifier,
    style: TextStyle,
    onNavigationReferenceClick: ((NavigationReference) -> Unit)? = null,
) {
    if (onNavigationReferenceClick != null && textWithActions.navigationReferences.isNotEmpty()) {
        ClickableText(
            text = textWithActions.annotatedString,
            onClick = { offset ->
                textWithActions.annotatedString.getStringAnnotations(offset, offset)
                    .firstOrNull()?.run {
                        // The first annotation covering the tapped offset supplies its value as
                        // the map key; a tap outside any annotation, or a key missing from the
                        // map, invokes nothing.
                        textWithActions.navigationReferences[item]?.let { navigationReference ->
                            onNavigationReferenceClick(navigationReference)
                        }
                    }
            },
            modifier = modifier,
            style = style,
        )
    } else {
        Text(
            text = textWithActions.annotatedString,
            modifier = modifier,
            style = style,
        )
    }
}
