/*
 * Flips progress visibility, hides any error and shows the component.
 */
package cz.pridador.base.web.viewmodel

internal val ToggleProgressModifier: (WebViewState) -> WebViewState = { state ->
    state.copy(
        errorVisible = false,
        progressVisible = !state.progressVisible,
        componentVisible = true
    )
}
