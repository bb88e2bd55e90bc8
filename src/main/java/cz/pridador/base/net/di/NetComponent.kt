/*
 * Declares injection points for the captcha fragment and the logout warning dialog, plus a
 * provider interface that returns the component.
 */
package cz.pridador.base.net.di

import cz.pridador.base.net.fragment.CaptchaFragment
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment

interface NetComponent {
    fun inject(captchaFragment: CaptchaFragment)
    fun inject(logoutWarningDialogFragment: LogoutWarningDialogFragment)

    interface ComponentProvider {
        fun getComponent(factory: ComponentProvider): NetComponent
    }
}
