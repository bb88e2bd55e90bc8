/*
 * Base logger whose log method filters each call through isEnable before handing it to the
 * subclass's performLog. rawLog, visible only inside the module, skips that filter and always
 * reaches performLog.
 */
package io.github.aakira.napier

abstract class a_2 {

    fun log(
        priority: Napier.Level,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        if (isEnable(priority, tag)) {
            performLog(priority = priority, tag = tag, throwable = throwable, message = message)
        }
    }

    internal fun rawLog(
        priority: Napier.Level,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        performLog(priority = priority, tag = tag, throwable = throwable, message = message)
    }

    /**
     * It returns true by default, so every priority and tag gets through unless a subclass
     * overrides it.
     */
    open fun isEnable(priority: Napier.Level, tag: String?) = true

    protected abstract fun performLog(priority: Napier.Level,
                                      tag: String?,
                                      throwable: Throwable?,
                                      message: String?)
}
