/*
 * Launches the platform speech recognizer for a result under the caller's requestCode, or shows a
 * toast when no activity can handle the request.
 */
package cz.pridador.catalog.homepage.navigation.command

import android.content.Intent
import android.speech.RecognizerIntent

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand

import language.selection.Language

import res.StringRes

class SpeechRecognitionCommand(private val requestCode: Int, private val userLocale: Language) :
    NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            // The recognition language comes from the tag of the user's selected Language, not
            // from the device locale.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, userLocale.localeTag)
            putExtra(RecognizerIntent.EXTRA_PROMPT, StringRes.speechPrompt)
        }

        // The receiver is checked before launch; a recognizer result returns through the
        // activity's onActivityResult with requestCode.
        if (target.isIntentReceiverAvailable(intent)) {
            target.startActivityForResult(intent, requestCode)
        } else {
            target.toast(StringRes.speechRecognitionUnavailable)
        }
    }
}
