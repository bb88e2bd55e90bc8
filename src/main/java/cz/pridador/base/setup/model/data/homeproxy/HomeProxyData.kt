/*
 * Pairs how the home proxy was initialized with an open-URL state that defaults to false.
 */
package cz.pridador.base.setup.model.data.homeproxy

import cz.pridador.base.setup.viewmodel.homeproxy.usecase.OpenAppUrlUseCase

data class HomeProxyData(
    val init: HomeProxyInit,
    val openAppUrl: OpenAppUrlUseCase.OpenAppUrlState = OpenAppUrlUseCase.OpenAppUrlState(false)
)
