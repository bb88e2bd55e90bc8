package coroutines.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app runs its work on; [instance] may be replaced (in tests, for example).
 */
object DispatchersProvider {

    class AppDispatchers(val io: CoroutineDispatcher, val main: CoroutineDispatcher)

    val default = AppDispatchers(io = Dispatchers.IO, main = Dispatchers.Main)

    var instance: AppDispatchers = default

    val IO: CoroutineDispatcher get() = instance.io
    val io: CoroutineDispatcher get() = instance.io
    @get:JvmName("getMainDispatcher")
    val Main: CoroutineDispatcher get() = instance.main
    val main: CoroutineDispatcher get() = instance.main
}
