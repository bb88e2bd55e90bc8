/*
 * Wraps the Firebase Remote Config singleton behind RemoteConfig2. init installs the settings and
 * the fallback values. fetch downloads and activates values, records the outcome in
 * FetchStatusStore, and then signals one shared flow. The typed getters read Firebase directly.
 * The on*Changed flows re-read their key each time that signal fires, so every fetch outcome
 * reaches them through the same flow.
 */
package cz.pridador.base.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.config.util.FetchStatusStore
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.sharedLatest
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.logging.api.EventLogger
import java.util.ArrayList

class RemoteConfig(
    private val configPrefs: Provider<FetchStatusStore>
) : RemoteConfig2 {

    /**
     * Getters return these values until a fetch activates server values. Firebase falls back to
     * false, 0 or an empty string for keys that are not listed here.
     */
    private fun getDefaults(): Map<String, Any> = linkedMapOf(
        "betterDeviceEnabled" to false,
        "microworkEnabled" to false,
        "mainMenuMicroworkEnabled" to false,
        "chatEnabled" to false,
        "requireUpdate" to false,
        "recommendUpdate" to false,
        "alzaPremiumPromoEnabled" to false,
        "forbiddenApis" to ArrayList<String>(),
        "marketingSummerContestEnabled" to false,
        "appRatingEnabled" to false,
        "premiumUrlPath" to "",
        "discountCouponsEnabled" to false,
        "carDeliveryBackOfficeEnabled" to false,
        "alzaboxCheckoutTooltipEnabled" to false,
        "feedbackEnabled" to false,
        "alzaCreditEnabled" to false,
        "alzaCoinEnabled" to false,
        "fastOrderEnabled" to false,
        "isicEnabled" to false,
        "threeDimensionalModelEnabled" to false,
        "threeDimensionalModelTooltipEnabled" to false
    )

    /**
     * Subclassing TypeToken keeps the List<String> type argument available at runtime, which Gson
     * needs to build the list.
     */
    class StringListType : TypeToken<List<String>>()

    /**
     * Each finished fetch, whether it succeeded or failed, pushes one Unit here, and all change
     * flows listen to it.
     */
    private val updates = sharedLatest<Unit>()

    private val updateFlow get() = updates.asSharedFlow()

    override fun init() {
        Firebase.remoteConfig.run {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
            setDefaultsAsync(getDefaults())
        }
    }

    override fun fetch(minimumFetchInterval: Long, eventLogHelper: EventLogger) {
        // The topic subscription is requested again on every fetch call.
        FirebaseMessaging.getInstance().subscribeToTopic("remoteConfigUpdated")
        val config = Firebase.remoteConfig
        // Firebase takes this interval in seconds and serves cached values while they are younger
        // than it.
        config.fetch(minimumFetchInterval)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Fetched values only become visible after activate. The status is stored and
                    // the signal sent once activate completes, without checking whether it
                    // succeeded.
                    config.activate().addOnCompleteListener {
                        configPrefs.get().setFetch(true)
                        updates.tryEmit(Unit)
                    }
                } else {
                    // The failure path also emits, so collectors waiting on a fetch resume even
                    // though the values are unchanged.
                    configPrefs.get().setFetch(false)
                    updates.tryEmit(Unit)
                    task.exception?.let { error ->
                        logException(error, eventLogHelper)
                    }
                }
            }
    }

    override fun fetchImmediately(eventLogHelper: EventLogger) {
        // An interval of 0 makes the fetch skip the cache, though Firebase throttling can still
        // apply.
        fetch(0, eventLogHelper)
    }

    private fun logException(
        e: Exception,
        eventLogHelper: EventLogger
    ) {
        eventLogHelper.sendLog(
            EventLogParams(EventLogParams.Severity.ERROR)
                .errorType(EventLogParams.ErrorType.GENERAL_REMOTE_CONFIG)
                .stackTrace(e)
        )
    }

    /**
     * This reads the store on every access, so it reflects the most recent fetch outcome.
     */
    override val isFetchSuccessful: Boolean get() = configPrefs.get().isFetchSuccessful

    override val lastFetchTime: Long get() = configPrefs.get().fetchTimeMillis

    /**
     * Each access builds a new snapshot that includes default values, with every value rendered as
     * a string.
     */
    override val all: ArrayList<Pair<String, String>>
        get() = ArrayList(Firebase.remoteConfig.all.map {
            it.key to it.value.asString()
        })

    override fun getBoolean(key: String): Boolean = Firebase.remoteConfig.getBoolean(key)

    override fun getDouble(key: String): Double = Firebase.remoteConfig.getDouble(key)

    override fun getLong(key: String): Long = Firebase.remoteConfig.getLong(key)

    override fun getString(key: String): String = Firebase.remoteConfig.getString(key)

    /**
     * An empty string gives null instead of an empty list. For example, ["a","b"] yields [a, b],
     * while text that is not valid JSON makes Gson throw.
     */
    override fun getStringArray(key: String): ArrayList<String>? = getString(key).takeIf { it.isNotEmpty() }?.let {
        Gson().fromJson<ArrayList<String>>(it, StringListType().type)
    }

    /**
     * The fetch starts when collection begins, and the completion signal arrives later through an
     * asynchronous callback.
     */
    override fun fetchFlow(minimumFetchInterval: Long, eventLogHelper: EventLogger): Flow<Unit> = onFetchCompleted()
        .onStart { fetch(minimumFetchInterval, eventLogHelper) }
        .emitItemIfNotEmittedInTime(Unit, 5000L, 0L)

    /**
     * The Unit payload is ignored and the key is read again, so a value is emitted after every
     * fetch even when it is unchanged. With withInitialValue set to true, the current value comes
     * first.
     */
    override fun onBooleanChanged(
        key: String,
        withInitialValue: Boolean
    ): Flow<Boolean> = updateFlow.map {
        Firebase.remoteConfig.getBoolean(key)
    }.onStart {
        if (withInitialValue) {
            emit(Firebase.remoteConfig.getBoolean(key))
        }
    }

    override fun onLongChanged(
        key: String,
        withInitialValue: Boolean
    ): Flow<Long> = updateFlow.map {
        Firebase.remoteConfig.getLong(key)
    }.onStart {
        if (withInitialValue) {
            emit(Firebase.remoteConfig.getLong(key))
        }
    }

    override fun onDoubleChanged(
        key: String,
        withInitialValue: Boolean
    ): Flow<Double> = updateFlow.map {
        Firebase.remoteConfig.getDouble(key)
    }.onStart {
        if (withInitialValue) {
            emit(Firebase.remoteConfig.getDouble(key))
        }
    }

    override fun onStringChanged(
        key: String,
        withInitialValue: Boolean
    ): Flow<String> = updateFlow.map {
        Firebase.remoteConfig.getString(key)
    }.onStart {
        if (withInitialValue) {
            emit(Firebase.remoteConfig.getString(key))
        }
    }

    /**
     * This exposes the shared signal as a read-only flow; fetchFlow and external callers use it.
     */
    override fun onFetchCompleted(): Flow<Unit> = updateFlow

    companion object
}
