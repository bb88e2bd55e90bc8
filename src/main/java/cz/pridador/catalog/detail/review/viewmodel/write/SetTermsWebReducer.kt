/*
 * A reducer that sets the navigation command to the route the web router builds from WebParams.
 * These params hold a fixed numeric argument and the URL of the mobile API server, and the URL is
 * read from the repository on each invoke.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.serverconfig.repository.ServerRepository
import web.WebNavigationRouter

internal class SetTermsWebReducer(
    private val webRouter: WebNavigationRouter,
    private val serverRepository: ServerRepository,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState) =
        state.copy(
            navCommand = webRouter.web(
                WebParams(
                    3370,
                    serverRepository.apiSvcMobileServer().serverConfig.url
                )
            )
        )
}
