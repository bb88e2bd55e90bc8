/*
 * Reads and writes reader display preferences in a private SharedPreferences file. Each getter has
 * a default, and resetToDefaults writes those same defaults back for font, alignment, spacing,
 * auto brightness and theme. The theme is stored as a boolean. All setters use commit except
 * setNotchApplyPadding, which uses apply.
 */
package reader;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import cz.pridador.media.common.util.MediaBaseApplication;

public class ReaderSettings {
   public static final ReadingTheme DEFAULT_THEME = ReadingTheme.DAY;
   /**
    * Mode 0 is MODE_PRIVATE. The preferences are fetched when an instance is built, so the
    * application context must already be available.
    */
   private SharedPreferences prefs = MediaBaseApplication.getContext().getSharedPreferences("cz.pridador.reader", 0);

   private int getDpi() {
      DisplayMetrics dm = MediaBaseApplication.getContext().getResources().getDisplayMetrics();
      int deviceDensityDpi = 0;
      if(dm != null) {
         // Density times 160 gives dpi, cut down to an int: density 2.0 gives 320 and 2.625 gives
         // 420. Null metrics leave 0.
         deviceDensityDpi = (int)(160.0F * dm.density);
      }

      return deviceDensityDpi;
   }

   public int getAlignment() {
      return this.prefs.getInt("alignment", 4);
   }

   public int getBrightness() {
      return this.prefs.getInt("brightness", 5);
   }

   public boolean isBrightnessAuto() {
      return this.prefs.getBoolean("brightness_auto", true);
   }

   /** The EPUB reader's name for getTheme. */
   public ReadingTheme getReadingTheme() {
      return getTheme();
   }

   public ReadingTheme getTheme() {
      // A missing key reads as true, which is DAY, the same as DEFAULT_THEME.
      return this.prefs.getBoolean("day_night_mode", true)?ReadingTheme.DAY:ReadingTheme.NIGHT;
   }

   public String getFontFamily() {
      return this.prefs.getString("font_family", "default");
   }

   public float getFontSize() {
      return this.prefs.getFloat("font_size", 18.0F);
   }

   public float getFontSizeInPixels() {
      // Scales the stored size from 160 dpi: 18 at 320 dpi gives 36 px. If the dpi is 0, this
      // returns 0.
      return this.prefs.getFloat("font_size", 18.0F) * (float)this.getDpi() / 160.0F;
   }

   public float getLineSpacing() {
      return this.prefs.getFloat("line_spacing", 12.0F);
   }

   public boolean isNotchApplyPadding() {
      return this.prefs.getBoolean("notch_apply_padding", false);
   }

   /**
    * The brightness level and notch padding are not touched.
    */
   public void resetToDefaults() {
      this.setFontFamily("default");
      this.setAlignment(4);
      this.setFontSize(18.0F);
      this.setLineSpacing(12.0F);
      this.setBrightnessAuto(true);
      this.setTheme(DEFAULT_THEME);
   }

   public void setAlignment(int alignment) {
      this.prefs.edit().putInt("alignment", alignment).commit();
   }

   public void setBrightness(int brightness) {
      this.prefs.edit().putInt("brightness", brightness).commit();
   }

   public void setBrightnessAuto(boolean isAuto) {
      this.prefs.edit().putBoolean("brightness_auto", isAuto).commit();
   }

   public void setTheme(ReadingTheme theme) {
      // NIGHT is stored as false.
      this.prefs.edit().putBoolean("day_night_mode", theme == ReadingTheme.DAY).commit();
   }

   public void setFontFamily(String family) {
      this.prefs.edit().putString("font_family", family).commit();
   }

   public void setFontSize(float size) {
      this.prefs.edit().putFloat("font_size", size).commit();
   }

   public void setLineSpacing(float lineSpacing) {
      this.prefs.edit().putFloat("line_spacing", lineSpacing).commit();
   }

   public void setNotchApplyPadding(boolean useInternalNotch) {
      // apply writes in the background, unlike the commit calls the other setters use.
      this.prefs.edit().putBoolean("notch_apply_padding", useInternalNotch).apply();
   }
}
