/*
 * Fetches the ContentResolver from the Context provider each time it is requested.
 */
package cz.pridador.base.app.di

import android.content.ContentResolver
import android.content.Context
import javax.inject.Provider

class ContentResolverModule(private val contextProvider: Provider<Context>) {

    fun provideContentResolver(): ContentResolver {
        return contextProvider.get().contentResolver
    }
}
