/*
 * Contract for an entity that exposes its own descriptor as self.
 */
package cz.pridador.base.utils.action.model.data

interface SelfEntity {

    val self: Descriptor
}
