/*
 * Models cities and their branches as selectable entries built from response objects; the
 * companion factory picks City or Branch by the response type code, and each constructor copies
 * shared fields while leaving selection and visibility at their defaults.
 */
package cz.pridador.catalog.product.list.model.param.data

sealed interface CityBranch {
    val id: Int
    val name: String
    val isEnabled: Boolean
    val iconUrl: String?
    val isVisible: Boolean

    data class City(
        override val id: Int,
        override val name: String,
        val children: List<Branch>,
        override val isEnabled: Boolean,
        override val iconUrl: String?,
        val checked: Checked = Checked.Off,
        override val isVisible: Boolean = true
    ) : CityBranch {

        /**
         * Maps every child to a Branch whatever its own type; a null children list becomes empty.
         */
        constructor(response: cz.pridador.catalog.product.list.model.param.response.CityBranch): this(
            id = response.id,
            name = response.name,
            children = response.children?.map { Branch(it) } ?: emptyList(),
            isEnabled = response.isEnabled,
            iconUrl = response.iconUrl
        )

        /**
         * A city uses three check states, whereas a branch uses a plain Boolean.
         */
        enum class Checked {
            On,
            Off,
            Indeterminate
        }
    }

    data class Branch(
        override val id: Int,
        override val name: String,
        override val isEnabled: Boolean,
        override val iconUrl: String?,
        val checked: Boolean = false,
        override val isVisible: Boolean = true
    ) : CityBranch {

        /**
         * Any children in the response are ignored here; checked starts false and isVisible true.
         */
        constructor(response: cz.pridador.catalog.product.list.model.param.response.CityBranch): this(
            id = response.id,
            name = response.name,
            isEnabled = response.isEnabled,
            iconUrl = response.iconUrl
        )
    }

    companion object {

        // Type 0 is a branch, type 1 a city; any other type is not supported.
        operator fun invoke(
            response: cz.pridador.catalog.product.list.model.param.response.CityBranch
        ): CityBranch? {
            // Returning null lets callers such as mapNotNull drop unsupported entries.
            return when (response.cityBranchType) {
                0 -> Branch(response)
                1 -> City(response)
                else -> null
            }
        }
    }
}
