/*
 * Sealed signals from page scripts: HTML loaded, or AJAX finished at a URL.
 */
package cz.pridador.base.web.model.data

sealed class JavaScriptState {
    object OnHtmlLoaded : JavaScriptState()
    data class OnAjaxFinished(val url: String) : JavaScriptState()
}
