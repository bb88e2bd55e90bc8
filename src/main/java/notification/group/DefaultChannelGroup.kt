/*
 * Defines the notification channel group with the fixed id "default" and a name from a string
 * resource; as an object it is one shared instance.
 */
package notification.group

import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.R
import notification.ChannelGroupSpec

/**
 * The group of the app's general notification channels.
 */
object DefaultChannelGroup : ChannelGroupSpec {
    override val id = "default"
    override val name: StringResource = AndroidStringResource.fromInt(R.string.partk_default_channel_group)
}
