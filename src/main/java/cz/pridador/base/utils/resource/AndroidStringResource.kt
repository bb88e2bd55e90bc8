/*
 * Builds serializable descriptions of Android string resources: an id plus optional nested
 * StringResource format arguments or a quantity, with companion factories choosing the data class.
 */
package cz.pridador.base.utils.resource

import kotlinx.serialization.Serializable

abstract class AndroidStringResource : StringResource() {

    @Serializable
    data class IntStringResource(
        val resId: Int,
        val formatArgs: List<StringResource>? = null
    ) : StringResource()

    @Serializable
    data class IntQuantityResource(
        val resId: Int,
        val quantity: Int,
    ) : StringResource()

    @Serializable
    data class IntQuantityFormatResource(
        val resId: Int,
        val formatArgs: List<StringResource>
    ) : StringResource()

    companion object {
        fun fromInt(resId: Int): StringResource = IntStringResource(resId)
        /**
         * Stores the arguments as a List, keeping them in call order.
         */
        fun fromIntFormatted(resId: Int, vararg formatArgs: StringResource): StringResource {
            return IntStringResource(resId, formatArgs.toList())
        }

        fun fromQuantity(resId: Int, quantity: Int): IntQuantityResource =
            IntQuantityResource(resId, quantity)

        /**
         * With one or more format arguments this builds an IntQuantityFormatResource; a call with
         * none resolves to the single-parameter fromInt instead.
         */
        fun fromInt(resId: Int, vararg formatArgs: StringResource): StringResource {
            return IntQuantityFormatResource(resId, formatArgs.toList())
        }
    }
}
