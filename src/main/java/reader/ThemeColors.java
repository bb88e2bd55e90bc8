/*
 * Resolves the highlight color once, when the class is first loaded. The application context must
 * be set by then.
 */
package reader;

import androidx.core.content.ContextCompat;

import cz.pridador.media.common.util.MediaBaseApplication;

import resources.ids.ColorIds;

public class ThemeColors {
   public static int highlightColor = ContextCompat.getColor(MediaBaseApplication.getContext(), ColorIds.highlight);
}
