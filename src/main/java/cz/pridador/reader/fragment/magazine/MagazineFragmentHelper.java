/*
 * Writes a configuration provider straight into a preview fragment's package-visible
 * appEnvironment field.
 */
package cz.pridador.reader.fragment.magazine;

import app.configuration.ConfigurationProvider;

public final class MagazineFragmentHelper {

  public static void setEnvironment(MagazinePreviewFragment fragment, ConfigurationProvider environment) {
    fragment.appEnvironment = environment;
  }

}
