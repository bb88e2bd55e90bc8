package res

import cz.pridador.media.R

/**
 * String resources of the share and open-in-another-app commands.
 */
object ShareDefaults {
    val DIALOG_TITLE: Int = R.string.share_dialog_title
    val noActivityFound: Int = R.string.no_activity_found
    val noApplicationFound: Int = R.string.no_application_found
    val noTelephony: Int = R.string.no_telephony
    val unsupportedFeature: Int = R.string.unsupported_feature
}
