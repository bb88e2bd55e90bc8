/*
 * Hands out the Context, asking the injected Provider on each call.
 */
package app.context

import android.content.Context
import javax.inject.Provider

class ContextProvider(
    private val applicationContext: Provider<Context>
) {

    fun provideContext(): Context {
        return applicationContext.get()
    }
}
