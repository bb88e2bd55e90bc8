/*
 * Declares a component that injects a WorkConfigProvider, plus a nested factory that hands out the
 * component.
 */
package cz.pridador.base.work.di

import cz.pridador.base.work.app.WorkConfigProvider

interface WorkComponent {
    fun inject(workConfigProvider: WorkConfigProvider)

    interface Factory {
        fun getComponent(factory: Factory): WorkComponent
    }
}
