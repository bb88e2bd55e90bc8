package cz.pridador.base.serverconfig.repository.model.header

/**
 * Name, default value and display name of the connector branch header.
 */
class ConnectorBranch{
    companion object{

        const val NAME = "l5d-dtab"
        /**
         * Default value routes requests for /host/k2-system to its canary path.
         */
        const val DEFAULT_VALUE = "/host/k2-system => /canary/k2-system/"
        const val DISPLAY_NAME = "Header - Connector Branch"
    }

}
