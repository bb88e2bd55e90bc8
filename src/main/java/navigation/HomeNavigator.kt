package navigation

import android.app.Activity
import cz.pridador.base.bottombar.activity.BottomBarActivity
import cz.pridador.base.setup.activity.HomeProxyActivity
import cz.pridador.base.setup.navigation.SetupNavigator

/**
 * The media app's home navigation: the start goes through HomeProxyActivity, which opens the
 * bottom bar activity.
 */
class HomeNavigator : SetupNavigator() {

    override val homeActivityClass: Class<out Activity> = BottomBarActivity::class.java

    override val homeProxyActivityClass: Class<out Activity> = HomeProxyActivity::class.java
}
