/*
 * Republishes part of the fragment lifecycle as Event values on a shared flow that callers collect
 * through events. The flow has no replay, so a collector sees only the events emitted after it
 * subscribes, and with no collectors the events are dropped. Emission uses tryEmit, so callbacks
 * never suspend.
 */
package cz.pridador.base.delegate.fragment

import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow

class FragmentEventDelegate : FragmentDelegate() {

    sealed class Event {
        data class OnCreate(val savedInstanceState: Bundle?) : Event()
        object OnStart : Event()
        object OnResume : Event()
        object OnPause : Event()
        object OnStop : Event()
        object OnDestroy : Event()
        data class OnHiddenChanged(val hidden: Boolean) : Event()
        data class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : Event()
    }

    /**
     * A slow collector can fall behind by 8192 events; after that, tryEmit returns false and the
     * event is lost, because the result is ignored.
     */
    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 8192)

    /**
     * Each read wraps the flow in a read-only view, so collectors cannot emit.
     */
    val events: Flow<Event>
        get() = mutableEvents.asSharedFlow()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mutableEvents.tryEmit(Event.OnActivityResult(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mutableEvents.tryEmit(Event.OnCreate(savedInstanceState))
    }

    override fun onDestroy() {
        super.onDestroy()
        mutableEvents.tryEmit(Event.OnDestroy)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mutableEvents.tryEmit(Event.OnHiddenChanged(hidden))
    }

    override fun onPause() {
        super.onPause()
        mutableEvents.tryEmit(Event.OnPause)
    }

    override fun onResume() {
        super.onResume()
        mutableEvents.tryEmit(Event.OnResume)
    }

    override fun onStart() {
        super.onStart()
        mutableEvents.tryEmit(Event.OnStart)
    }

    override fun onStop() {
        super.onStop()
        mutableEvents.tryEmit(Event.OnStop)
    }
}
