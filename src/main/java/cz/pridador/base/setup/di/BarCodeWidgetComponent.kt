package cz.pridador.base.setup.di

import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider

interface BarCodeWidgetComponent {

    fun inject(target: BarCodeAppWidgetProvider)

    interface Factory {
        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): BarCodeWidgetComponent
    }
}
