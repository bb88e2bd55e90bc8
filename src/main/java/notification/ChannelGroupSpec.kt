/*
 * Describes a notification channel group by id and name; build resolves the name against a Context
 * to create the platform group.
 */
package notification

import android.app.NotificationChannelGroup
import android.content.Context
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve

interface ChannelGroupSpec {

    val id: String

    val name: StringResource

    fun build(context: Context): NotificationChannelGroup = NotificationChannelGroup(id, name.resolve(context))

}
