/*
 * Pairs a set of permission strings with an optional parent permission.
 */
package cz.pridador.base.wizard.model

data class Permissions(
    val permissions: Set<String>,
    val parentPermission: String?
) {

    /**
     * Builds a one-element set, so both constructors give equal values for one permission.
     */
    constructor(permission: String, parentPermission: String?) : this(setOf(permission), parentPermission)
}
