/*
 * Hook for subclass injection; by default it does nothing.
 */
package cz.pridador.base.delegate.activity

interface Injectable {
    fun inject() {}
}
