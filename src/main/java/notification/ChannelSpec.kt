/*
 * Describes an Android notification channel declaratively: implementers supply id, name and
 * importance, and every other setting has a default. build creates the platform channel, then maps
 * the sealed Sound, Vibration and LockscreenVisibility choices onto its setters. It leaves the
 * platform value in place when a choice calls no setter. The group is linked only by its id, and
 * build does not create the group itself.
 */
package notification

import android.app.NotificationChannel
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve

interface ChannelSpec {

    val id: String

    val name: StringResource

    val importance: Int

    val showBadge: Boolean
        get() = true

    val lights: Boolean
        get() = false

    val bypassDnd: Boolean
        get() = false

    val group: ChannelGroupSpec?
        get() = null

    val vibration: Vibration
        get() = Vibration.Disabled

    sealed interface Vibration {

        /** No vibration. */
        object Disabled : Vibration

        /** Vibration explicitly turned off, without a pattern. */
        object Default : Vibration

        /** Vibration pattern with the specified [pattern]. */
        class Pattern2(val pattern: LongArray) : Vibration

        companion object {
            /**
             * Arrays follow the platform vibration pattern format of alternating off and on
             * durations in milliseconds, starting with the delay before the first vibration.
             */
            val PATTERN_LONG: LongArray = longArrayOf(500, 500, 500, 500, 500, 500, 500, 500, 500)
            val PATTERN_SHORT: LongArray = longArrayOf(0, 500, 300, 500)
        }
    }

    val sound: Sound
        get() = Sound.Default

    sealed interface Sound {

        /** Default sound. */
        object Default : Sound

        /** No sound. */
        object Silent : Sound

        /** Custom sound with the specified [uri] and optional [attributes] ([AudioAttributes]). */
        data class Custom(val uri: Uri, val attributes: AudioAttributes? = null) : Sound {
            /**
             * Replaces the generated data class text so it is labeled On, still listing uri and
             * attributes.
             */
            override fun toString(): String = "On(uri=$uri, attributes=$attributes)"
        }
    }

    sealed interface LockscreenVisibility {

        /** Default visibility. */
        object Default : LockscreenVisibility

        /** Non-default visibility with the specified [value] ([Notification.VISIBILITY_PUBLIC], [Notification.VISIBILITY_SECRET], [Notification.VISIBILITY_PRIVATE]). */
        data class NonDefault(val value: Int) : LockscreenVisibility
    }

    val lockscreenVisibility: LockscreenVisibility
        get() = LockscreenVisibility.Default

    /**
     * Inside apply the channel is the receiver, so properties the channel also exposes, such as
     * group, sound and lockscreenVisibility, are read through this@ChannelSpec to get the spec's
     * values.
     */
    fun build(context: Context): NotificationChannel = NotificationChannel(id, name.resolve(context), importance).apply {
        setShowBadge(showBadge)
        enableLights(lights)
        setBypassDnd(bypassDnd)
        // A null group spec passes null, leaving the channel ungrouped.
        setGroup(this@ChannelSpec.group?.id)
        // Default calls no setter and keeps the channel's default sound; Silent clears both uri
        // and attributes.
        when (val sound = this@ChannelSpec.sound) {
            is Sound.Custom -> setSound(sound.uri, sound.attributes)
            is Sound.Silent -> setSound(null, null)
            else -> Unit
        }
        // Disabled makes no call at all, while Default turns vibration off with a null pattern,
        // and Pattern2 turns it on with its array.
        when (val vibration = vibration) {
            is Vibration.Disabled -> Unit
            else -> {
                enableVibration(vibration is Vibration.Pattern2)
                setVibrationPattern((vibration as? Vibration.Pattern2)?.pattern)
            }
        }
        // Only NonDefault sets a visibility value; Default keeps whatever the channel already has.
        when (val lockscreenVisibility = this@ChannelSpec.lockscreenVisibility) {
            is LockscreenVisibility.NonDefault -> setLockscreenVisibility(lockscreenVisibility.value)
            else -> Unit
        }
    }

}
