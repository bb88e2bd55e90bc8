package resolve

import lw.f_2
import mv.d_2
import mv.e_2
import mv.w0_2

/**
 * A contributor to descriptor scopes
 */
interface ScopeContributor {

    /**
     * Gets functions with a specified name contributed to the specified class descriptor
     * @param thisDescriptor a class descriptor whose functions we are looking for
     * @param name function name
     * @param result target collection for results to add to
     */
    fun getContributedFunctions(
        thisDescriptor: e_2,
        name: f_2,
        result: MutableCollection<w0_2>
    )

    /**
     * Gets names of all functions contributed to the specified class descriptor
     * @param thisDescriptor a class descriptor
     * @return function names
     */
    fun getFunctionNames(thisDescriptor: e_2): List<f_2>

    /**
     * Gets all constructors contributed to the specified descriptor
     * @param thisDescriptor a class descriptor
     * @param result target collection for the results to add to
     */
    fun getContributedConstructors(
        thisDescriptor: e_2,
        result: MutableList<d_2>
    )

    /**
     * Gets names of all variables contributed to the specified class descriptor
     * @param thisDescriptor a class descriptor
     * @return variable names
     */
    fun getVariableNames(thisDescriptor: e_2): List<f_2>

    /**
     * Gets variables with a specified name contributed to the specified class descriptor
     * @param thisDescriptor a class descriptor whose variables we are looking for
     * @param name variable name
     * @param result target collection for results to add to
     */
    fun getContributedVariables(
        thisDescriptor: e_2,
        name: f_2,
        result: MutableCollection<w0_2>
    )

    companion object {
        // A single shared contributor with no inner scopes: lookups leave the result collection
        // unchanged and both name queries return empty lists. Because CompositeScope is itself a
        // ScopeContributor, this can be passed wherever a contributor is required but nothing
        // should be contributed.
        val empty : CompositeScope = CompositeScope(emptyList())
    }

}
