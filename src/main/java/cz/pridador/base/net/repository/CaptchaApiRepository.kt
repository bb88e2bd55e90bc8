/*
 * Fetches captcha navigation, loads captcha codes and posts captcha solutions through a CaptchaApi
 * that the supplier gives on every call, then wraps the network results in data-layer models. The
 * flow-based methods are cold, so their requests run on the IO dispatcher only when the flow is
 * collected.
 */
package cz.pridador.base.net.repository

import app.captcha.CaptchaApi
import cz.pridador.base.net.model.data.captcha.AlzaCaptcha
import cz.pridador.base.net.model.data.captcha.CaptchaNavigation
import cz.pridador.base.net.model.data.captcha.CaptchaSolution
import app.session.di.InstanceSupplier
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Retrofit based implementation of captcha repository.
 */
class CaptchaApiRepository(private val captchaRetrofitService: InstanceSupplier<CaptchaApi>):
        CaptchaRepository {

    /**
     * Each collection makes a new request, and a failing call ends the flow with its exception.
     */
    override fun getNavigation(): Flow<CaptchaNavigation> {
        return flow {
            val navigation = captchaRetrofitService.get().getNavigation()
            emit(CaptchaNavigation(navigation))
        }.flowOn(DispatchersProvider.IO)
    }

    /**
     * This method does not switch dispatchers itself; it runs in the caller's context.
     */
    override suspend fun loadAlzaCaptchaCode(url: String): AlzaCaptcha {
        val alzaCaptcha = captchaRetrofitService.get().loadAlzaCaptcha(url)
        return AlzaCaptcha(alzaCaptcha)
    }

    override fun sendCaptchaSolution(url: String, token: CaptchaSolution): Flow<Unit> {
        return flow {
            // The type is fully qualified because the request model has the same simple name as
            // the parameter type.
            val solution = cz.pridador.base.net.model.request.captcha.CaptchaSolution(token)
            captchaRetrofitService.get().sendCaptchaSolution(url, solution)
            emit(Unit)
        }.flowOn(DispatchersProvider.IO)
    }
}
