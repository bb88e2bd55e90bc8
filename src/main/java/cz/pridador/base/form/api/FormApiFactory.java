package cz.pridador.base.form.api;

import cz.pridador.base.form.util.FileUploadHelper;
import dagger.internal.Factory;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

/**
 * The HttpClient provider goes to FormSubmitter unresolved, so the client is fetched only when
 * FormSubmitter asks for it. FileUploadHelper is resolved on each get().
 */
public final class FormApiFactory implements Factory<FormSubmitter> {
  private final Provider<HttpClient> ktorClient;

  private final Provider<FileUploadHelper> formUtil;

  public FormApiFactory(Provider<HttpClient> ktorClient, Provider<FileUploadHelper> formUtil) {
    this.ktorClient = ktorClient;
    this.formUtil = formUtil;
  }

  public static FormApiFactory create(Provider<HttpClient> ktorClient,
      Provider<FileUploadHelper> formUtil) {
    return new FormApiFactory(ktorClient, formUtil);
  }

  public static FormSubmitter provideFormApi(Provider<HttpClient> ktorClient,
      FileUploadHelper formUtil) {
    return new FormSubmitter(ktorClient, formUtil);
  }

  @Override
  public FormSubmitter get() {
    return provideFormApi(ktorClient, formUtil.get());
  }
}
