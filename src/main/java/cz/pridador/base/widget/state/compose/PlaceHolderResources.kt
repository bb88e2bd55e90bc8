package cz.pridador.base.widget.state.compose

/**
 * Images of the placeholder and error states.
 */
object LogoResources {
    val logo: Int = R.drawable.logo
    val logoIllustration: Int = R.drawable.logo_illustration
}

/**
 * Texts of the placeholder and loading states.
 */
object PlaceHolderStrings {
    val actionText: Int = R.string.placeholder_action
    val loadingText: Int = R.string.placeholder_loading
}

/**
 * Shared string resources of the placeholder view.
 */
object MR {
    object strings {
        val cz_pridador_base_placeholder_title: Int = R.string.cz_pridador_base_placeholder_title
        val cz_pridador_base_placeholder_text: Int = R.string.cz_pridador_base_placeholder_text
    }
}
