/*
 * A Dagger module that adds one account entry to the set of bottom bar items, built from shared
 * icon, string and view identifier resources.
 */
package cz.pridador.base.user.web.account.menu.di

import android.annotation.SuppressLint
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.user.web.account.menu.fragment.AccountMenuFragment
import cz.pridador.base.utils.resource.AndroidStringResource
import res.Icons
import res.NavigationIcons
import res.Strings
import res.ViewIdentifiers
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AccountMenuBottomBarModule {

    @SuppressLint("JvmStaticProvidesInObjectDetector")
    @Provides
    @IntoSet
    fun provideBottomBarAccountItem(): BottomBarItem =
        BottomBarItem(
            4,
            Icons.account,
            AndroidStringResource.fromInt(Strings.account),
            NavigationIcons.account,
            ViewIdentifiers.account,
            AccountMenuFragment.Factory(),
            "menu"
        )

    companion object
}
