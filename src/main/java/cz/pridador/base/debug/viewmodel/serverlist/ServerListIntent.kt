/*
 * Defines the closed set of lifecycle and user events for the server list debug screen, each as an
 * MviIntent subtype. Object subtypes carry no data, and data class subtypes carry only the values
 * their event needs. Click events hold a whole Server, while the matching Changed events name the
 * server only by its display name string.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.utils.mvi.MviIntent

/**
 * Being sealed, all subtypes live here, so adding one makes every exhaustive when over this type
 * fail to compile until the new case is handled.
 */
internal sealed class ServerListIntent : MviIntent {
    object OnScreenDestroy : ServerListIntent()
    
    object OnScreenStop : ServerListIntent()
    
    object OnResetAllServers : ServerListIntent()
    
    object OnResetAllHeaders : ServerListIntent()
    
    data class OnUserAgentWgetChanged(
        val isEnabled: Boolean
    ) : ServerListIntent()
    
    data class OnProxyChanged(
        val isEnabled: Boolean
    ) : ServerListIntent()
    
    object OnUpdateCountries : ServerListIntent()
    
    data class OnCountryChanged(
        val countryId: Int
    ) : ServerListIntent()
    
    data class OnChangeDomainClicked(
        val server: Server
    ) : ServerListIntent()
    
    /**
     * Unlike OnChangeDomainClicked, this and the port and header clicks also carry a requestCode.
     */
    data class OnChangeIpAddressClicked(
        val server: Server,
        val requestCode: Int
    ) : ServerListIntent()
    
    data class OnChangePortClicked(
        val server: Server,
        val requestCode: Int
    ) : ServerListIntent()
    
    data class OnChangeHeaderClicked(
        val server: Server,
        val header: Header,
        val requestCode: Int
    ) : ServerListIntent()
    
    data class OnIpAddressChanged(
        val serverDisplayName: String,
        val ipAddress: IpAddress
    ) : ServerListIntent()
    
    data class OnPortChanged(
        val serverDisplayName: String,
        val port: Port
    ) : ServerListIntent()
    
    data class OnHeaderChanged(
        val serverDisplayName: String,
        val header: Header
    ) : ServerListIntent()
    
    data class OnDomainChanged(
        val serverDisplayName: String,
        val domain: String
    ) : ServerListIntent()
    
    /**
     * Carries no server name, unlike OnDomainChanged.
     */
    data class OnDomainForAllServersChanged(
        val domain: String
    ) : ServerListIntent()
    
    object OnDomainResetClicked: ServerListIntent()
}
