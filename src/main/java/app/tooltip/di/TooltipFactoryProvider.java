/*
 * Supplies a Tooltip.TooltipFactory as a Dagger Factory. get() resolves the settings persistence
 * and then the event logger from their providers. It passes both to
 * TooltipModule.provideTooltipBuilderFactory, and a null result is rejected. provide() lets
 * callers that already hold both dependencies build the factory without providers.
 */
package app.tooltip.di;

import app.logging.api.EventLogger;
import cz.pridador.base.api.tooltip.api.Tooltip;
import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.base.tooltip.model.TooltipSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TooltipFactoryProvider implements Factory<Tooltip.TooltipFactory> {
  private final Provider<SettingsProvider<TooltipSettings>> tooltipSettingsPersistenceProvider;

  private final Provider<EventLogger> eventLogHelperProvider;

  public TooltipFactoryProvider(Provider<SettingsProvider<TooltipSettings>> tooltipSettingsPersistenceProvider,
      Provider<EventLogger> eventLogHelperProvider) {
    this.tooltipSettingsPersistenceProvider = tooltipSettingsPersistenceProvider;
    this.eventLogHelperProvider = eventLogHelperProvider;
  }

  @Override
  public Tooltip.TooltipFactory get() {
    // Both providers are resolved on every call and nothing is cached in this class, so each get()
    // runs the module method again.
    return provide(tooltipSettingsPersistenceProvider.get(), eventLogHelperProvider.get());
  }

  public static TooltipFactoryProvider create(
      Provider<SettingsProvider<TooltipSettings>> tooltipSettingsPersistenceProvider,
      Provider<EventLogger> eventLogHelperProvider) {
    return new TooltipFactoryProvider(tooltipSettingsPersistenceProvider, eventLogHelperProvider);
  }

  public static Tooltip.TooltipFactory provide(SettingsProvider<TooltipSettings> tooltipSettingsPersistence,
      EventLogger eventLogHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // This stops a null factory from being passed to whatever injects it.
    return Preconditions.checkNotNullFromProvides(
        TooltipModule.provideTooltipBuilderFactory(tooltipSettingsPersistence, eventLogHelper));
  }
}
