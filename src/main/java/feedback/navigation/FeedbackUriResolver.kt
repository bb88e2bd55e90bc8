/*
 * Maps a URI to the feedback screen when its text mentions feedback, and otherwise reports no
 * match.
 */
package feedback.navigation

import app.feedback.FeedbackNavigation
import app.navigation3.UriNavigator
import com.chrynan.uri.core.Uri
import cz.pridador.base.utils.navigation.command.NavCommand
import java.util.ArrayList

class FeedbackUriResolver(
    private val feedbackNavigationRouter: FeedbackNavigation
) : UriNavigator {

    override fun resolveUri(
        uri: Uri,
        segments: ArrayList<String>
    ): NavCommand? {
        return when {
            uri.uriString.lowercase().contains("feedback") -> {
                // Both feedback arguments are passed as null.
                feedbackNavigationRouter.feedback(null, null)
            }
            else -> null
        }
    }

    companion object
}
