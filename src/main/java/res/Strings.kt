/*
 * Exposes string resource ids as properties of one object for Kotlin callers.
 */
package res

import cz.pridador.media.R

/**
 * String resources shared by the base modules.
 */
object Strings {
    val unsupportedFeature: Int = R.string.unsupported_feature
    /**
     * account and topBarTitle hold the same id, R.string.account, so either gives the same text.
     */
    val account: Int = R.string.account
    val topBarTitle: Int = R.string.account
    val filterAll: Int = R.string.audiobook_filter_all
    val filterOnlyDownloaded: Int = R.string.audiobook_filter_only_downloaded
    val formTitle: Int = R.string.web_terms_form_title
    val formButton: Int = R.string.web_terms_form_button
    val label_gift_count: Int = R.string.label_gift_count
}
