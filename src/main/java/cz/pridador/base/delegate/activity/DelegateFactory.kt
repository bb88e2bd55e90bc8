/*
 * Builds an ActivityDelegate bound to the given DelegateActivity on each create call.
 */
package cz.pridador.base.delegate.activity

interface DelegateFactory {
    fun create(activity: DelegateActivity): ActivityDelegate
}
