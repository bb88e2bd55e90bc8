/*
 * Opens the system chooser for a share intent. The intent either comes from a ShareItem, whose
 * string resource gives the chooser title, or is passed in directly with a title.
 */
package share

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes

class ShareHelper(private val context: Context) {

    fun share(item: ShareItem) {
        share(item.intent, context.getString(item.dialogTitle))
    }

    fun share(intent: Intent?, chooserTitle: String?) {
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /**
     * An item supplies the chooser title as a string resource id, plus the intent to share.
     */
    interface ShareItem {
        @get:StringRes
        val dialogTitle: Int

        val intent: Intent
    }
}
