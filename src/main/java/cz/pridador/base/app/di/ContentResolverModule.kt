package cz.pridador.base.app.di

import android.content.ContentResolver
import android.content.Context
import dependency.LazyDependency

class ContentResolverModule(private val contextProvider: LazyDependency<Context>) {

    /**
     * Context is fetched per call, keeping resolution deferred until first use.
     */
    fun provideContentResolver(): ContentResolver {
        return contextProvider.get().contentResolver
    }
}
