/*
 * Extends the base component contract with read access to a component model.
 */
package ui.components

import component.ComponentModel
import core.BaseComponent

interface FeatureComponent : BaseComponent {
    val model: ComponentModel
}
