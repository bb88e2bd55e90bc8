package app.contract

import android.content.Context
import android.content.Intent

/**
 * Implementations supply the intent to launch and turn the returned code and data back into an
 * output.
 */
abstract class ResultContract<I, O> {

    /**
     * A non-null SyncResult lets the caller skip starting an activity; the default null means
     * always launch.
     */
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * intent is nullable because a finished activity may return no data.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Result that the contract computed without starting another activity.
     */
    class SyncResult<T>(val value: T)
}
