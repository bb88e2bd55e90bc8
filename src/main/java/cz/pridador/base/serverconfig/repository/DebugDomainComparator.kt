/*
 * Orders ApiDebugDomain values by their debugDomain field using Kotlin's compareValues, which sets
 * the order of the allDomains list.
 */
package cz.pridador.base.serverconfig.repository

import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import kotlin.comparisons.compareValues

class DebugDomainComparator : Comparator<ApiDebugDomain> {

    override fun compare(firstDomain: ApiDebugDomain, secondDomain: ApiDebugDomain): Int =
        compareValues(firstDomain.debugDomain, secondDomain.debugDomain)
}
