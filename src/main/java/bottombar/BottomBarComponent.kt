package bottombar

import cz.pridador.base.bottombar.activity.BottomBarActivity

interface BottomBarComponent {

    fun inject(activity: BottomBarActivity)

    interface BottomBarComponentFactory {

        // Member extension, so it is reachable only with a BottomBarComponentFactory as receiver.
        val BottomBarComponentFactory.component: BottomBarComponent
    }
}
