/*
 * Aliases two animation resource ids, each under two names, beside two raw integer constants.
 */
package resources.ids;

import cz.pridador.media.R;

public final class AttrIds {
    public static final int ID_7F010030 = 2130772016;
    public static final int ID_7F010031 = 2130772017;

    public static final int enter_animation = R.anim.enter_animation;
    public static final int exit_animation = R.anim.exit_animation;
    /**
     * enterAnimation and exitAnimation hold exactly the same values as enter_animation and
     * exit_animation.
     */
    public static final int enterAnimation = R.anim.enter_animation;
    public static final int exitAnimation = R.anim.exit_animation;
}
