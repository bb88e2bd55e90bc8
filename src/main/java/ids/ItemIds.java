package ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ItemIds {
    public static final int homeItemId = R.id.home_item_id;
}
