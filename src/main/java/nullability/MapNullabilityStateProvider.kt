/*
 * Looks up the state for a fully qualified name in a fixed map, taking the value of the most
 * specific matching name. Each lookup goes through a memoized function created by StorageManager.
 */
package nullability

import fqname.FqName
import fqname.findValueForMostSpecificFqname
import util.concurrent.PredicateFunction
import util.concurrent.StorageManager

internal class MapNullabilityStateProvider<T>(val states: Map<FqName, T>) : NullabilityStateProvider<T> {
    private val storageManager = StorageManager("Java nullability annotation states")
    /**
     * Keyed by FqName, so repeated lookups for one name reuse the memoized result instead of
     * searching the map again.
     */
    private val stateCache: PredicateFunction<FqName, T?> = storageManager.createMemoizedFunction { fqName -> fqName.findValueForMostSpecificFqname(states) }

    override fun getState(fqName: FqName): T? = stateCache.invoke(fqName)
}
