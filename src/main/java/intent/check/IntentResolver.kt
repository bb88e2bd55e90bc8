/*
 * Checks whether any activity can handle a given Intent.
 */
package intent.check

import android.content.Context
import android.content.Intent

class IntentResolver {
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        // Passing 0 means no extra match flags are applied to the query.
        val resolved = context.packageManager.queryIntentActivities(intent, 0)
        return !resolved.isEmpty()
    }
}
