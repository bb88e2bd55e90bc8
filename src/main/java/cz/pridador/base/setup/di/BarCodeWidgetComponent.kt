package cz.pridador.base.setup.di

import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider

internal interface BarCodeWidgetComponent {

    fun inject(target: BarCodeAppWidgetProvider)

    interface BarCodeWidgetComponentFactory {
        // The component is reached through an extension property on the factory itself.
        val BarCodeWidgetComponentFactory.component: BarCodeWidgetComponent
    }
}
