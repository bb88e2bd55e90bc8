/*
 * Contract for resolving a state per fully qualified name, with a shared empty provider.
 */
package nullability

import fqname.FqName

internal interface NullabilityStateProvider<T> {

    fun getState(fqName: FqName): T?

    companion object {
        // Backed by an empty map of states and shared by all callers.
        val empty: NullabilityStateProvider<*> = MapNullabilityStateProvider(emptyMap<FqName, Nothing>())
    }
}
