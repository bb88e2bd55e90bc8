/*
 * Shows a debug screen listing the device's screen and system details, and switches between
 * content, a loading skeleton and an error placeholder. `inject` pulls dependencies from the
 * application's debug component. `onCreateView` inflates the layout and binds every view field.
 * `onStart` sends the view model an initialization action carrying the current configuration.
 * `startRendering` collects the view model's content state and, for each distinct state, shows one
 * of the three areas or hides all of them.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.configuration.ConfigurationProvider
import cz.pridador.base.debug.di.DebugComponent
import cz.pridador.base.debug.viewmodel.deviceinfo.DeviceInfoAction
import cz.pridador.base.debug.viewmodel.deviceinfo.DeviceInfoViewModel
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import debug.R
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DeviceInfoFragment : MviFragment() {

    companion object {
        fun newInstance(): DeviceInfoFragment {
            return DeviceInfoFragment()
        }
    }

    /**
     * Which `DeviceInfoViewModel` instance is used is decided by `MviFragment.ViewModelDelegate`.
     */
    override val viewModel: DeviceInfoViewModel by MviFragment.ViewModelDelegate(DeviceInfoViewModel::class, null)

    /**
     * Read in `onStart` and in the error branch of `startRendering`, so injection must have run
     * before either; reading a `lateinit` property before assignment throws.
     */
    @Inject
    internal lateinit var configurationProvider: ConfigurationProvider

    /**
     * All view fields are assigned only in `onCreateView`, so rendering must not begin before the
     * view exists.
     */
    private lateinit var contentLL: LinearLayout

    private lateinit var screenInfoTitleTV: TextView
    private lateinit var screenSizeTV: TextView
    private lateinit var screenDensityTV: TextView
    private lateinit var screenDensityCategoryTV: TextView

    private lateinit var systemInfoTitleTV: TextView
    private lateinit var platformTV: TextView
    private lateinit var memoryClassTV: TextView
    private lateinit var maxMemoryTV: TextView

    private lateinit var screenSFL: SkeletonFrameLayout

    private lateinit var errorPHV: PlaceHolderView

    override fun inject() {
        // The application context is cast to `DebugComponent.Factory`, so an application that does
        // not implement it fails here with a `ClassCastException`.
        val factory = getAppContext() as DebugComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_device_info, container, false).apply {
            contentLL = findViewById(R.id.content_ll)

            screenInfoTitleTV = findViewById(R.id.screen_info_title_tv)
            screenSizeTV = findViewById(R.id.screen_size_tv)
            screenDensityTV = findViewById(R.id.screen_density_tv)
            screenDensityCategoryTV = findViewById(R.id.screen_density_category_tv)

            systemInfoTitleTV = findViewById(R.id.system_info_title_tv)
            platformTV = findViewById(R.id.platform_tv)
            memoryClassTV = findViewById(R.id.memory_class_tv)
            maxMemoryTV = findViewById(R.id.max_memory_tv)

            screenSFL = findViewById(R.id.screen_sfl)

            errorPHV = findViewById(R.id.error_phv)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so each return to the started state sends
        // another `OnViewInitialized` with a freshly read configuration.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DeviceInfoAction.OnViewInitialized(configurationProvider.configuration()))
        )
    }

    @Suppress("LongMethod", "MagicNumber")
    override fun startRendering(scope: CoroutineScope) {
        // Only the `contentState` part of the state is rendered, and `distinctUntilChanged` drops
        // repeats. A state change that leaves `contentState` equal to the previous value causes no
        // redraw.
        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { contentState ->
                when (contentState) {
                    is DataResult.Empty -> {
                        // Empty hides all three areas and leaves the screen blank.
                        contentLL.isVisible = false
                        screenSFL.isVisible = false
                        errorPHV.isVisible = false
                    }

                    is DataResult.Loading -> {
                        contentLL.isVisible = false
                        // The skeleton is made visible and its shimmer started while loading.
                        screenSFL.run {
                            isVisible = true
                            isShimmering = true
                        }
                        errorPHV.isVisible = false
                    }

                    is DataResult.Success -> {
                        contentLL.isVisible = true
                        screenSFL.isVisible = false
                        errorPHV.isVisible = false

                        // Each field below is resolved with `requireContext()`, which throws if
                        // the fragment is no longer attached when a Success state arrives.
                        val deviceInfo = contentState.data

                        with(deviceInfo.screenInfo) {
                            screenInfoTitleTV.text = title.resolve(requireContext())

                            screenSizeTV.text = size.resolve(requireContext())

                            screenDensityTV.text = density.resolve(requireContext())

                            screenDensityCategoryTV.text = densityCategory.resolve(requireContext())
                        }

                        with(deviceInfo.systemInfo) {
                            systemInfoTitleTV.text = title.resolve(requireContext())

                            platformTV.text = platform.resolve(requireContext())

                            memoryClassTV.text = memoryClass.resolve(requireContext())

                            maxMemoryTV.text = maxMemory.resolve(requireContext())
                        }
                    }

                    is DataResult.Error -> {
                        contentLL.isVisible = false
                        screenSFL.isVisible = false
                        // Only the error placeholder is shown here; the content and the skeleton
                        // are hidden.
                        errorPHV.run {
                            isVisible = true
                            // The placeholder receives the blocking form of the error, the view
                            // model, and a reload action. That action captures the configuration
                            // as it was when this Error state was rendered, not when reload is
                            // clicked.
                            initializeWith(
                                contentState.error.blockingError(),
                                viewModel,
                                DeviceInfoAction.OnReloadClicked(configurationProvider.configuration())
                            )
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
    }
}
