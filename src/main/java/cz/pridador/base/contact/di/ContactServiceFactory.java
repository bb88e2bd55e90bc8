/*
 * Supplies ContactKtorService through ContactModule.provideContactService. The HttpClient provider
 * is passed on unresolved, so the module decides when the client is fetched.
 */
package cz.pridador.base.contact.di;

import cz.pridador.base.contact.api.ContactKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ContactServiceFactory implements Factory<ContactKtorService> {
  private final Provider<HttpClient> clientProvider;

  public ContactServiceFactory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ContactServiceFactory create(Provider<HttpClient> clientProvider) {
    return new ContactServiceFactory(clientProvider);
  }

  /**
   * The not-null check makes a null service from the module fail at injection time.
   */
  public static ContactKtorService provide(Provider<HttpClient> clientProvider) {
    return Preconditions.checkNotNullFromProvides(ContactModule.provideContactService(clientProvider));
  }

  @Override
  public ContactKtorService get() {
    // Every get() calls the module again.
    return provide(clientProvider);
  }
}
