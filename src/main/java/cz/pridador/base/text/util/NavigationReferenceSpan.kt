/*
 * Clickable span that, when the spanned text is tapped, hands its stored navigation reference to
 * the callback given at construction.
 */
package cz.pridador.base.text.util

import android.text.style.ClickableSpan
import android.view.View
import app.navigation.resolve.NavigationReference

internal class NavigationReferenceSpan(
    private val navigationReference: NavigationReference,
    private val onNavigationReferenceClick: (NavigationReference) -> Unit,
) : ClickableSpan() {
    override fun onClick(widget: View) = onNavigationReferenceClick(navigationReference)
}
