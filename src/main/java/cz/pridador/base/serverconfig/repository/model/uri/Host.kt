package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Each constructor sets only one of ipAddress or regName and leaves the other null.
 */
class Host {

    var ipAddress: IpAddress? = null
    var regName: RegName? = null

    constructor(ipAddress: IpAddress) {
        this.ipAddress = ipAddress
    }

    constructor(regName: RegName) {
        this.regName = regName
    }

    /**
     * The address text or the registered name, whichever this host holds.
     */
    override fun toString(): String = ipAddress?.ipAddress ?: regName.toString()
}
