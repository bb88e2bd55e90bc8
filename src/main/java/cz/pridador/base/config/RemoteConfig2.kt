package cz.pridador.base.config

import kotlinx.coroutines.flow.Flow
import app.logging.api.EventLogger
import java.util.ArrayList

/**
 * Remote config values and observation of their changes.
 */
public interface RemoteConfig2 {
    /**
     * Initializes the remote config
     */
    public fun init()

    /**
     * Fetch remote config values
     */
    public fun fetch(cacheExpirationInSeconds: Long, eventLogger: EventLogger)

    /**
     * Fetch remote config values
     *
     * @param interval interval of the fetch
     */

    public fun fetchFlow(interval: Long, eventLogHelper: EventLogger): Flow<Unit>

    /**
     * Fetch remote config values immediately - clear cache
     */
    public fun fetchImmediately(eventLogger: EventLogger)

    /**
     * @return time of last data fetch
     */
    public val lastFetchTime: Long

    /**
     * @return `true` a data fetch was last `successful`
     */
    public val isFetchSuccessful: Boolean

    /**
     * @param key key with string value
     * @return current value of key
     */
    public fun getString(key: String): String?

    /**
     * @param key key with boolean value
     * @return current value of key
     */
    public fun getBoolean(key: String): Boolean

    /**
     * @param key key with double value
     * @return current value of key
     */
    public fun getDouble(key: String): Double

    /**
     * @param key key with long value
     * @return current value of key
     */
    public fun getLong(key: String): Long

    /**
     * @param key key with stringArray value
     * @return current value of key
     */
    public fun getStringArray(key: String): ArrayList<String>?

    /**
     * @return list of all key value pairs
     */
    public val all: ArrayList<Pair<String, String>>

    /**
     * Observe completion of fetch
     */
    public fun onFetchCompleted(): Flow<Unit>

    /**
     * Observe if [key] is changed
     *
     * @param key key with string value
     * @param withInitialValue whether the current value is emitted first
     */
    public fun onStringChanged(
        key: String,
        withInitialValue: Boolean,
    ): Flow<String?>

    /**
     * Observe if [key] is changed
     *
     * @param key key with boolean value
     * @param withInitialValue whether the current value is emitted first
     */
    public fun onBooleanChanged(
        key: String,
        withInitialValue: Boolean,
    ): Flow<Boolean?>

    /**
     * Observe if [key] is changed
     *
     * @param key key with double value
     * @param withInitialValue whether the current value is emitted first
     */
    public fun onDoubleChanged(
        key: String,
        withInitialValue: Boolean,
    ): Flow<Double?>

    /**
     * Observe if [key] is changed
     *
     * @param key key with long value
     * @param withInitialValue whether the current value is emitted first
     */
    public fun onLongChanged(
        key: String,
        withInitialValue: Boolean,
    ): Flow<Long?>
}
