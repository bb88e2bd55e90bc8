/*
 * Injects a ChatFragmentDelegate; the nested ComponentProvider hands out ChatComponent instances.
 */
package app.chat

import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate

interface ChatComponent {
    fun inject(chatFragment: ChatFragmentDelegate)

    interface ComponentProvider {

        fun getComponent(provider: ComponentProvider): ChatComponent
    }
}
