/*
 * Gathers array resource ids, two raw integer constants and aliases of R.array entries, under Java
 * names. Most aliases keep the resource's snake_case name.
 */
package resources.ids;

import cz.pridador.media.R;

public final class ArrayIds {
    public static final int ID_7F160002 = 2132148226;
    public static final int ID_7F160005 = 2132148229;

    public static final int alignment_values = R.array.alignment_values;
    public static final int font_names = R.array.font_names;
    public static final int magazine_layout_mode_entries = R.array.magazine_layout_mode_entries;
    public static final int display_magazine_style_entries = R.array.display_magazine_style_entries;
    public static final int scroll_mode_magazine_entries = R.array.scroll_mode_magazine_entries;
    public static final int screen_orientation_values = R.array.screen_orientation_values;
    public static final int screen_orientation_entries = R.array.screen_orientation_entries;
    /**
     * storedValues and mappedValues are camelCase aliases of the stored_values and mapped_values
     * arrays.
     */
    public static final int storedValues = R.array.stored_values;
    public static final int mappedValues = R.array.mapped_values;
}
