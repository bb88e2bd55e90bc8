/*
 * Maps any throwable to false, so a refresh timeout counts as failure.
 */
package cz.pridador.base.net.interceptor.auth

internal object ReturnFalseOnTimeoutLambda : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        return false
    }
}
