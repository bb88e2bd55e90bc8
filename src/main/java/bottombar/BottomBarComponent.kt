package bottombar

import cz.pridador.base.bottombar.activity.BottomBarActivity

interface BottomBarComponent {

    fun inject(activity: BottomBarActivity)

    interface Factory {

        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): BottomBarComponent
    }
}
