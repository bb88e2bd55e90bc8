/*
 * Builds a ContentFileUploadHelper by calling its constructor directly with a ContentResolver
 * provider and four resolved dependencies. There is no null check, and each get() yields a new
 * helper.
 */
package cz.pridador.base.form.util;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import app.storage.AppDirectories;
import app.storage.AppInfoProvider;
import dagger.internal.Factory;
import files.FileProvidersUtils;
import javax.inject.Provider;

public final class FormUtilFactory implements Factory<ContentFileUploadHelper> {
  /**
   * Never resolved here: the provider itself reaches ContentFileUploadHelper, which decides when
   * to obtain the ContentResolver.
   */
  private final Provider<ContentResolver> contentResolver;

  private final Provider<PackageManager> packageManager;

  private final Provider<AppInfoProvider> appProvider;

  private final Provider<AppDirectories> appDirectories;

  private final Provider<FileProvidersUtils> fileProvidersUtils;

  public FormUtilFactory(Provider<ContentResolver> contentResolver,
      Provider<PackageManager> packageManager, Provider<AppInfoProvider> appProvider,
      Provider<AppDirectories> appDirectories, Provider<FileProvidersUtils> fileProvidersUtils) {
    this.contentResolver = contentResolver;
    this.packageManager = packageManager;
    this.appProvider = appProvider;
    this.appDirectories = appDirectories;
    this.fileProvidersUtils = fileProvidersUtils;
  }

  /**
   * Wraps the constructor without checking the five providers.
   */
  public static FormUtilFactory create(Provider<ContentResolver> contentResolver,
      Provider<PackageManager> packageManager, Provider<AppInfoProvider> appProvider,
      Provider<AppDirectories> appDirectories, Provider<FileProvidersUtils> fileProvidersUtils) {
    return new FormUtilFactory(contentResolver, packageManager, appProvider, appDirectories, fileProvidersUtils);
  }

  /**
   * Parameter order must follow the ContentFileUploadHelper constructor. Only the first argument
   * is a Provider; the rest are instances.
   */
  public static ContentFileUploadHelper provideFormUtil(Provider<ContentResolver> contentResolver,
      PackageManager packageManager, AppInfoProvider appProvider, AppDirectories appDirectories,
      FileProvidersUtils fileProvidersUtils) {
    return new ContentFileUploadHelper(contentResolver, packageManager, appProvider, appDirectories, fileProvidersUtils);
  }

  /**
   * Resolves packageManager, appProvider, appDirectories and fileProvidersUtils in that order. If
   * one throws, the rest are skipped and no helper is built.
   */
  @Override
  public ContentFileUploadHelper get() {
    return provideFormUtil(contentResolver, packageManager.get(), appProvider.get(), appDirectories.get(), fileProvidersUtils.get());
  }
}
