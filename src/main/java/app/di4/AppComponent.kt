/*
 * Declares injection of dependencies into the AlzaApplication instance.
 */
package app.di4

import cz.pridador.base.app.android.app.AlzaApplication

interface AppComponent {

    fun inject(app: AlzaApplication)

}
