/*
 * Supplies the reader's ServerMsgSender to Dagger: get reads the ServerRepository from its
 * provider and passes it, together with the held ReaderWsModule, to provideReaderWSFacade, whose
 * result must not be null.
 */
package app.reader;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.ws.ServerMsgSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderWsFacadeFactory implements Factory<ServerMsgSender> {
  private final ReaderWsModule module;

  private final Provider<ServerRepository> serverRepositoryProvider;

  public ReaderWsFacadeFactory(ReaderWsModule module, Provider<ServerRepository> serverRepositoryProvider) {
    this.module = module;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public ServerMsgSender get() {
    // Each call asks the module again; nothing is cached here.
    return provideReaderWsFacade(module, serverRepositoryProvider.get());
  }

  public static ReaderWsFacadeFactory create(ReaderWsModule module, Provider<ServerRepository> serverRepositoryProvider) {
    return new ReaderWsFacadeFactory(module, serverRepositoryProvider);
  }

  public static ServerMsgSender provideReaderWsFacade(ReaderWsModule module, ServerRepository serverRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // sender never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideReaderWSFacade(serverRepository));
  }
}
