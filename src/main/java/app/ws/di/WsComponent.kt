/*
 * Injection component for the OkHttp message sender, reached through the factory's component
 * extension property.
 */
package app.ws.di

import cz.pridador.base.ws.OkHttpMsgSender

interface WsComponent {
    fun inject(msgSender: OkHttpMsgSender)

    interface ComponentFactory {
        val ComponentFactory.component: WsComponent
    }
}
