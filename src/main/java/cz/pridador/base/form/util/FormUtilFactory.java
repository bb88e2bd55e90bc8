package cz.pridador.base.form.util;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import app.storage.AppDirectories;
import app.storage.AppInfoProvider;
import dagger.internal.Factory;
import files.FileProvidersUtils;
import javax.inject.Provider;

/**
 * Builds a new ContentFileUploadHelper on each get(). PackageManager, AppInfoProvider,
 * AppDirectories and FileProvidersUtils are resolved at that moment.
 */
public final class FormUtilFactory implements Factory<ContentFileUploadHelper> {
  private final Provider<ContentResolver> contentResolver;

  private final Provider<PackageManager> packageManager;

  private final Provider<AppInfoProvider> settingsSource;

  private final Provider<AppDirectories> configSource;

  private final Provider<FileProvidersUtils> featureSource;

  public FormUtilFactory(Provider<ContentResolver> contentResolver,
      Provider<PackageManager> packageManager, Provider<AppInfoProvider> settingsSource,
      Provider<AppDirectories> configSource, Provider<FileProvidersUtils> featureSource) {
    this.contentResolver = contentResolver;
    this.packageManager = packageManager;
    this.settingsSource = settingsSource;
    this.configSource = configSource;
    this.featureSource = featureSource;
  }

  public static FormUtilFactory create(Provider<ContentResolver> contentResolver,
      Provider<PackageManager> packageManager, Provider<AppInfoProvider> settingsSource,
      Provider<AppDirectories> configSource, Provider<FileProvidersUtils> featureSource) {
    return new FormUtilFactory(contentResolver, packageManager, settingsSource, configSource, featureSource);
  }

  /**
   * contentResolver stays a Provider, so the ContentResolver is looked up only when the helper
   * calls get() on it, not while the helper is being built.
   */
  public static ContentFileUploadHelper provideFormUtil(Provider<ContentResolver> contentResolver,
      PackageManager packageManager, AppInfoProvider settingsSource, AppDirectories configSource,
      FileProvidersUtils featureSource) {
    return new ContentFileUploadHelper(contentResolver, packageManager, settingsSource, configSource, featureSource);
  }

  @Override
  public ContentFileUploadHelper get() {
    return provideFormUtil(contentResolver, packageManager.get(), settingsSource.get(), configSource.get(), featureSource.get());
  }
}
