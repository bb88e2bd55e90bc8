/*
 * Static setters put injected dependencies straight into fields of an EpubReaderFragment: the
 * configuration provider into readerSettings and the logger into eventLogger.
 */
package reader.ui;

import app.configuration.ConfigurationProvider;
import app.logging.api.EventLogger;

public final class FragmentInjector
{
  public static void setLibrary(EpubReaderFragment fragment, ConfigurationProvider instance)
  {
    fragment.readerSettings = instance;
  }

  public static void setWidgetSet(EpubReaderFragment fragment, EventLogger instance)
  {
    fragment.eventLogger = instance;
  }
}
