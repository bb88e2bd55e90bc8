package cz.pridador.base.delivery.suggest.di;

import cz.pridador.base.delivery.suggest.api.DeliverySuggestRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class SuggestViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<DeliverySuggestRepository> dependenciesProvider;

  public SuggestViewModelProvider(a_2<DeliverySuggestRepository> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  /**
   * Resolves the suggest repository on each get() and builds the creator through the module; the
   * result passes through i_2.d, as the Ktor service does.
   */
  @Override
  public ViewModelCreator<?> get() {
    return provideViewModel(dependenciesProvider.get());
  }

  public static SuggestViewModelProvider create(
      a_2<DeliverySuggestRepository> dependenciesProvider) {
    return new SuggestViewModelProvider(dependenciesProvider);
  }

  public static ViewModelCreator<?> provideViewModel(
      DeliverySuggestRepository deliverySuggestRepository) {
    return i_2.d(DeliverySuggestModule.provideDeliverySuggestViewModel(deliverySuggestRepository));
  }
}
