/*
 * Marks entities that expose a non-null Descriptor of themselves through self.
 */
package cz.pridador.base.utils.action.model.response

interface SelfEntity {
    val self: Descriptor
}
