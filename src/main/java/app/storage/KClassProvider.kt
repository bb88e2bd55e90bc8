/*
 * Returns an instance of type T for the given Kotlin class.
 */
package app.storage

import kotlin.reflect.KClass

interface KClassProvider {
    fun <T : Any> get(kClass: KClass<T>): T
}
