/*
 * Builds an AndroidResourceProvider on demand from an injected Context provider.
 */
package app.resource.inject

import android.content.Context
import cz.pridador.base.resource.AndroidResourceProvider
import cz.pridador.base.resource.ResourceProvider
import javax.inject.Provider

class ResourceResolverProvider(private val applicationContext: Provider<Context>) {
    /**
     * The context is fetched at each call, and every call creates a new provider.
     */
    fun provideResourceResolver(): ResourceProvider =
        AndroidResourceProvider(applicationContext.get())
}
