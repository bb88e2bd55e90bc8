/*
 * Contract for turning a component model into a feature component.
 */
package ui.components

import component.ComponentModel

interface ComponentFactory {
    fun create(model: ComponentModel): FeatureComponent
}
