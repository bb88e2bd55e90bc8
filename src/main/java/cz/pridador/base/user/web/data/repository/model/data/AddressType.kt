/*
 * Maps stored integer address-type ids to these enum constants.
 */
package cz.pridador.base.user.web.data.repository.model.data

enum class AddressType(val id: Int) {
    ADDRESS_USER_SPECIFIED(0),
    ADDRESS_GENERATED_FROM_ORDER(1),
    ADDRESS_FROM_GIFT(2),
    UNKNOWN(-1);

    companion object {
        /**
         * Null or unmatched ids, such as 5, yield UNKNOWN rather than throwing.
         */
        fun fromType(typeId: Int?) = values().firstOrNull {
            typeId?.equals(it.id) ?: false
        } ?: UNKNOWN

    }
}
