package cz.pridador.media.di.settings;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.media.settings.repository.MediaSettingsContract;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Returns a ViewModelCreator with a wildcard type, so callers of get() cannot see the concrete
 * view model type.
 */
public final class MediaDownloadSettingsViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final SettingsModule module;

  private final a_2<MediaSettingsContract> repositoryProvider;

  public MediaDownloadSettingsViewModelFactory(SettingsModule module,
      a_2<MediaSettingsContract> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static MediaDownloadSettingsViewModelFactory create(SettingsModule module,
      a_2<MediaSettingsContract> repositoryProvider) {
    return new MediaDownloadSettingsViewModelFactory(module, repositoryProvider);
  }

  public static ViewModelCreator<?> provideMediaDownloadSettingsViewModel(SettingsModule instance,
      MediaSettingsContract repository) {
    return i_2.d(instance.provideMediaDownloadSettingsViewModel(repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The settings repository is resolved on each call and handed to the module. No creator is
    // kept here.
    return provideMediaDownloadSettingsViewModel(module, repositoryProvider.get());
  }
}
