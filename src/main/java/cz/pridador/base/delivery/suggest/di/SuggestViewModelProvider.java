package cz.pridador.base.delivery.suggest.di;

import cz.pridador.base.delivery.suggest.api.DeliverySuggestRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SuggestViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<DeliverySuggestRepository> repositoryProvider;

  public SuggestViewModelProvider(Provider<DeliverySuggestRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves the suggest repository on each get() and builds the creator through the module; the
   * result passes through Preconditions.checkNotNullFromProvides, as the Ktor service does.
   */
  @Override
  public ViewModelCreator<?> get() {
    return provideViewModel(repositoryProvider.get());
  }

  public static SuggestViewModelProvider create(
      Provider<DeliverySuggestRepository> repositoryProvider) {
    return new SuggestViewModelProvider(repositoryProvider);
  }

  public static ViewModelCreator<?> provideViewModel(
      DeliverySuggestRepository deliverySuggestRepository) {
    return Preconditions.checkNotNullFromProvides(DeliverySuggestModule.provideDeliverySuggestViewModel(deliverySuggestRepository));
  }
}
