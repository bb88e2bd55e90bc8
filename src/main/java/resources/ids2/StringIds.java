/*
 * Integer constants; actionItemType copies the value of R.layout.action_item_type.
 */
package resources.ids2;

import cz.pridador.media.R;

public final class StringIds {
    public static final int FIRST = 2131558756;
    public static final int SECOND = 2131558757;

    public static final int actionItemType = R.layout.action_item_type;
}
