/*
 * Integer constants; containerId and recyclerView copy the values of R.id.container_id and
 * R.id.recycler_view.
 */
package ui.ids2;

import cz.pridador.media.R;

public final class ViewIds {
    public static final int FIRST = 2131362771;
    public static final int SECOND = 2131363334;

    public static final int containerId = R.id.container_id;
    public static final int recyclerView = R.id.recycler_view;
}
