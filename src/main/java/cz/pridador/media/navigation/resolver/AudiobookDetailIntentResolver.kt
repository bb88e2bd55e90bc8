/*
 * Turns an intent with the audiobook-detail action into an AudiobookDetailCommand. The id comes
 * from the AudiobookDetailParams extra or, when that is missing, from the audiobook
 * AudiobookRepository reports as currently playing; any other action yields null.
 */
package cz.pridador.media.navigation.resolver

import android.content.Intent
import app.debug2.FeatureFlags
import app.navigation3.IntentNavigator
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.audio.navigation.command.AudiobookDetailCommand
import cz.pridador.media.common.util.PackageNameAppender
import cz.pridador.media.audio.repository.AudiobookRepository

class AudiobookDetailIntentResolver(
    private val featureFlags: FeatureFlags,
    private val audiobookRepository: AudiobookRepository
) : IntentNavigator {

    override fun resolveIntent(intent: Intent): NavCommand? {
        return if (intent.action == PackageNameAppender().addPackageName(".intent.action.OPEN_AUDIOBOOK_DETAIL")) {
            // -1 is the default for a missing extra, so a real id of -1 would also fall back to
            // the playing audiobook.
            val audiobookId = intent.getIntExtra("AudiobookDetailParams", -1)
            // Without an explicit id, the currently playing audiobook is opened
            if (audiobookId == -1)
                // This is null when nothing is playing or any nested field is null, and the intent
                // then resolves to no command.
                audiobookRepository.getCurrentPlayingAudiobook().value?.audiobook?.audiobook?.id?.let { AudiobookDetailCommand(it) }
            else
                AudiobookDetailCommand(audiobookId)
        } else {
            null
        }
    }

    companion object
}
