/*
 * Abstraction that hands out the current Configuration model to callers.
 */
package app.configuration

import cz.pridador.base.api.configuration.api.model.Configuration

interface ConfigurationProvider {

    fun configuration(): Configuration
}
