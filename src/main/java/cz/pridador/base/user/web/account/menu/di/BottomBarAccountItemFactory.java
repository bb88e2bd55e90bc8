package cz.pridador.base.user.web.account.menu.di;

import cz.pridador.base.api.bottom.api.BottomBarItem;

import hu.f_2;
import hu.i_2;

public final class BottomBarAccountItemFactory implements f_2<BottomBarItem> {
    /**
     * Holds no state. The caller supplies the module instance, and this only forwards its item.
     */
    public static BottomBarItem bottomBarAccountItem(AccountMenuBottomBarModule instance) {
        return i_2.d(instance.provideBottomBarAccountItem());
    }
}
