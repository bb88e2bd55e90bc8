/*
 * Fans each ScopeContributor query out to a list of contributors, in list order. The collecting
 * methods let every contributor append to the caller's result. The name methods concatenate each
 * contributor's list into a new ArrayList without removing duplicates, so a name given by two
 * contributors appears twice. With an empty list, nothing is added and the name lists come back
 * empty.
 */
package resolve

import lw.f_2
import mv.d_2
import mv.e_2
import mv.w0_2

/**
 * A utility scope that combines multiple ScopeContributor instances
 * @param inner contributors to combine
 */
class CompositeScope(inner: List<ScopeContributor>) : ScopeContributor {
    /**
     * The list is kept as passed, not copied, and its order fixes the order of results.
     */
    private val scopes = inner

    override fun getContributedFunctions(
        thisDescriptor: e_2,
        name: f_2,
        result: MutableCollection<w0_2>
    ) {
        for (scope in scopes) {
            scope.getContributedFunctions(thisDescriptor, name, result)
        }
    }

    override fun getFunctionNames(thisDescriptor: e_2): List<f_2> {
        val result = ArrayList<f_2>()
        for (scope in scopes) {
            result.addAll(scope.getFunctionNames(thisDescriptor))
        }
        return result
    }

    override fun getContributedConstructors(
        thisDescriptor: e_2,
        result: MutableList<d_2>
    ) {
        for (scope in scopes) {
            scope.getContributedConstructors(thisDescriptor, result)
        }
    }

    override fun getVariableNames(thisDescriptor: e_2): List<f_2> {
        val result = ArrayList<f_2>()
        for (scope in scopes) {
            result.addAll(scope.getVariableNames(thisDescriptor))
        }
        return result
    }

    override fun getContributedVariables(
        thisDescriptor: e_2,
        name: f_2,
        result: MutableCollection<w0_2>
    ) {
        scopes.forEach { scope ->
            scope.getContributedVariables(thisDescriptor, name, result)
        }
    }
}
