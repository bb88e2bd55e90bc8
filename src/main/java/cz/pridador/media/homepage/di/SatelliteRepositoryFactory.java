package cz.pridador.media.homepage.di;

import android.content.Context;

import cz.pridador.base.utils.navigation.model.data.Meta;
import cz.pridador.media.homepage.repository.SatelliteRepository;

import hu.f_2;
import hu.i_2;

import app.media.satellites.SatellitesApi;

import wu.a_2;

/**
 * Needs Context, Meta and the satellites API provider, and takes no module instance because
 * HomepageModule is called statically.
 */
public final class SatelliteRepositoryFactory implements f_2<SatelliteRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<Meta> metaProvider;

  private final a_2<SatellitesApi> satelliteServiceProvider;

  public SatelliteRepositoryFactory(a_2<Context> contextProvider,
      a_2<Meta> metaProvider, a_2<SatellitesApi> satelliteServiceProvider) {
    this.contextProvider = contextProvider;
    this.metaProvider = metaProvider;
    this.satelliteServiceProvider = satelliteServiceProvider;
  }

  public static SatelliteRepositoryFactory create(a_2<Context> contextProvider,
      a_2<Meta> metaProvider, a_2<SatellitesApi> satelliteServiceProvider) {
    return new SatelliteRepositoryFactory(contextProvider, metaProvider, satelliteServiceProvider);
  }

  /**
   * Context and Meta arrive already resolved, but the SatellitesApi provider is passed as is. The
   * API is therefore not obtained while this method runs.
   */
  public static SatelliteRepository provideSatelliteRepository(Context context, Meta meta,
      a_2<SatellitesApi> satelliteService) {
    return i_2.d(HomepageModule.provideSatelliteRepository(context, meta, satelliteService));
  }

  @Override
  public SatelliteRepository get() {
    // satelliteServiceProvider is handed over without calling get(), unlike the other two
    // providers.
    return provideSatelliteRepository(contextProvider.get(), metaProvider.get(), satelliteServiceProvider);
  }
}
