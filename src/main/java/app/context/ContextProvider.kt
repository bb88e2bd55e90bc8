package app.context

import android.content.Context
import wu.a_2

class ContextProvider(
    private val applicationContext: a_2<Context>
) {

    /**
     * Calls get() on the holder on every call; nothing is cached here.
     */
    fun provideContext(): Context {
        return applicationContext.get()
    }
}
