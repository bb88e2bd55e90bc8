/*
 * Builds a plain-text ACTION_SEND intent from an optional text and subject, for ShareHelper to
 * show in the chooser under dialogTitle.
 */
package share

import android.content.Intent
import res.ShareDefaults

class TextShareItem(private val text: String? = null, private val subject: String? = null, override val dialogTitle:Int = ShareDefaults.DIALOG_TITLE) : ShareHelper.ShareItem {

    /**
     * A new Intent is created on every read, so changes to one returned instance never affect
     * later reads.
     */
    override val intent: Intent
        get() {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = TEXT_SHARE_TYPE
            // Null or empty values are left out rather than added as blank extras. With both text
            // and subject missing, the intent carries only its action and type.
            if(!text.isNullOrEmpty()){
                intent.putExtra(Intent.EXTRA_TEXT, text)
            }

            if(!subject.isNullOrEmpty()){
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            return intent
        }

    companion object {
        const val TEXT_SHARE_TYPE = "text/plain"
    }
}
