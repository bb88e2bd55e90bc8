/*
 * Supplies a ViewModelCreator for media download settings: each get() resolves a
 * MediaSettingsContract from its Provider and passes it, with the stored SettingsModule, to
 * provideMediaDownloadSettingsViewModel. The wildcard type means callers receive the creator
 * without its view model type.
 */
package cz.pridador.media.di.settings;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.media.settings.repository.MediaSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaDownloadSettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final SettingsModule module;

  /**
   * Resolved on each get(), not at construction, so each request uses whatever instance the
   * provider hands out at that moment.
   */
  private final Provider<MediaSettingsContract> repositoryProvider;

  public MediaDownloadSettingsViewModelFactory(SettingsModule module,
      Provider<MediaSettingsContract> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static MediaDownloadSettingsViewModelFactory create(SettingsModule module,
      Provider<MediaSettingsContract> repositoryProvider) {
    return new MediaDownloadSettingsViewModelFactory(module, repositoryProvider);
  }

  public static ViewModelCreator<?> provideMediaDownloadSettingsViewModel(SettingsModule instance,
      MediaSettingsContract repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaDownloadSettingsViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    return provideMediaDownloadSettingsViewModel(module, repositoryProvider.get());
  }
}
