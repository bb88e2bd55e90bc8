package cz.pridador.base.setup.util

/**
 * Tried before the server country list. A true result ends the automatic setup.
 */
internal interface MigrateServerSetupProvider {

    /**
     * @return true if migration was successful and user don't have to choose server country
     */
    suspend fun migrateServerSetup(): Boolean
}
