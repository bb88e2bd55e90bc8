/*
 * Creates a FormSubmitter from an HttpClient provider and a FileUploadHelper, calling the
 * constructor directly on every get().
 */
package cz.pridador.base.form.api;

import cz.pridador.base.form.util.FileUploadHelper;
import dagger.internal.Factory;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class FormApiFactory implements Factory<FormSubmitter> {
  private final Provider<HttpClient> ktorClient;

  private final Provider<FileUploadHelper> fileUploadHelper;

  public FormApiFactory(Provider<HttpClient> ktorClient, Provider<FileUploadHelper> fileUploadHelper) {
    this.ktorClient = ktorClient;
    this.fileUploadHelper = fileUploadHelper;
  }

  public static FormApiFactory create(Provider<HttpClient> ktorClient,
      Provider<FileUploadHelper> fileUploadHelper) {
    return new FormApiFactory(ktorClient, fileUploadHelper);
  }

  /**
   * The client stays a Provider while the helper is resolved. The FileUploadHelper is therefore
   * fixed per submitter, while obtaining the client is left to FormSubmitter.
   */
  public static FormSubmitter provideFormApi(Provider<HttpClient> ktorClient,
      FileUploadHelper fileUploadHelper) {
    return new FormSubmitter(ktorClient, fileUploadHelper);
  }

  @Override
  public FormSubmitter get() {
    return provideFormApi(ktorClient, fileUploadHelper.get());
  }
}
