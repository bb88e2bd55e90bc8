/*
 * Exposes Context.getSystemService as a KClassProvider, resolving each service by its Java class
 * on every get call.
 */
package cz.pridador.base.app.di

import android.content.Context
import javax.inject.Provider
import app.storage.KClassProvider
import kotlin.reflect.KClass

class SystemServiceModule(private val contextProvider: Provider<Context>) {

    fun provideSystemServiceProvider() = object : KClassProvider {
        override fun <T : Any> get(kClass: KClass<T>): T = contextProvider.get().getSystemService(kClass.java)
    }
}
