/*
 * Obtains the account BottomBarItem by calling provideBottomBarAccountItem on a supplied
 * AccountMenuBottomBarModule instance, and throws NullPointerException if that returns null.
 */
package cz.pridador.base.user.web.account.menu.di;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BottomBarAccountItemFactory implements Factory<BottomBarItem> {
    public static BottomBarItem bottomBarAccountItem(AccountMenuBottomBarModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBottomBarAccountItem());
    }
}
