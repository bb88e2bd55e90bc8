/*
 * Shows a local title page whose app bar carries a breadcrumb strip, using the base fragment's
 * adapter, a toolbar titled with the catalog string and products listed in rows. Rendering watches
 * the breadcrumb part of the view model state. Loading shows a skeleton, success shows the
 * breadcrumbs and an error hides the whole app bar. LocalTitleDestination carries the Meta and
 * banner flag through a Parcel and builds the fragment, whose arguments hold them. The lateinit
 * breadcrumb views must be created in initToolbarExtraContent before the render collector touches
 * them, or Kotlin throws on access.
 */
package cz.pridador.catalog.homepage.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.base.widget.misc.navigation.BreadcrumbsNavigation
import cz.pridador.base.widget.misc.navigation.ScrollingBreadcrumbsNavigation
import cz.pridador.catalog.homepage.R
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import serialization.config.ParcelStream
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer

class LocalTitleFragment : LocalTitleBaseFragment() {
    @LayoutRes
    override val layoutResId = R.layout.fragment_localtitle_with_banners

    private lateinit var breadcrumbsNavigation: ScrollingBreadcrumbsNavigation

    private lateinit var breadcrumbsSkeleton: View

    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = itemsAdapter
    }

    /**
     * Only the logo is removed; the toolbar itself stays.
     */
    override fun initToolbar(appBarLayout: HomepageAppBarLayout) {
        appBarLayout.apply {
            removeLogo()
        }
    }

    override fun initToolbarExtraContent(appBarLayout: HomepageAppBarLayout) {
        appBarLayout.apply {
            breadcrumbsNavigation = ScrollingBreadcrumbsNavigation(context).apply {
                listener = object : BreadcrumbsNavigation.OnBreadcrumbClickListener {
                    override fun onBreadcrumbClicked(breadcrumb: Breadcrumb) {
                        this@LocalTitleFragment.viewModel.acceptIntent(ViewEvent.OnBreadcrumbClicked(breadcrumb))
                    }
                }
            }
            // Breadcrumbs are sized to the theme's action bar height. If the attribute is absent,
            // getDimensionPixelSize returns WRAP_CONTENT as the fallback.
            val typedArray = appBarLayout.context.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            val breadcrumbHeight = typedArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The TypedArray goes back to the pool here, so it must not be read after this line.
            typedArray.recycle()
            // Inflating with the parent but without attaching gives the skeleton parent-typed
            // params. addExtraContent then replaces them.
            breadcrumbsSkeleton = LayoutInflater.from(appBarLayout.context).inflate(R.layout.layout_breadcrumbs_skeleton, appBarLayout, false)
            // Skeleton and breadcrumbs overlap in the same container at the same height, and their
            // visibility is swapped while rendering.
            addExtraContent(breadcrumbsSkeleton, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                breadcrumbHeight,
            ))
            addExtraContent(breadcrumbsNavigation, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                breadcrumbHeight,
            ))
        }
    }

    override fun listProductsInRow(): Boolean {
        return true
    }

    /**
     * The toolbar delegate is appended after the base delegates.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) +
            BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.catalog))
    }

    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)
        // mapNotNull drops states without breadcrumbs, and distinctUntilChanged skips a value
        // equal to the previous one, so the views update only on real changes. Collection runs in
        // scopeStarted rather than the passed scope.
        viewModel.state.mapNotNull { it.breadcrumbsState }.distinctUntilChanged().collectInScope(scopeStarted) {
            when(it) {
                is DataResult.Success -> {
                    appBarLayout.visibility = View.VISIBLE
                    breadcrumbsSkeleton.visibility = View.GONE
                    breadcrumbsNavigation.visibility = View.VISIBLE
                    breadcrumbsNavigation.addBreadcrumbs(it.data)
                }
                is DataResult.Loading -> {
                    appBarLayout.visibility = View.VISIBLE
                    breadcrumbsSkeleton.visibility = View.VISIBLE
                    breadcrumbsNavigation.visibility = View.GONE
                }
                is DataResult.Error -> {
                    // Only the app bar is hidden here. Skeleton and breadcrumb visibility is left
                    // alone, and a later Loading or Success shows the app bar again.
                    appBarLayout.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * Private, so callers build the fragment through LocalTitleDestination. The metaData entry
         * is left out when meta is null, while expectingBanner is always written.
         */
        private fun newInstance(localTitlePage: Meta?, expectingBanner: Boolean): LocalTitleFragment {
            return LocalTitleFragment().apply {
                arguments = Bundle().apply {
                    if(localTitlePage != null) {
                        putBundle("metaData", encodeToBundle(BundleCodec(BundleSerializers), localTitlePage, Meta::class))
                    }
                    putBoolean("expectingBanner", expectingBanner)
                }
            }
        }
    }

    override fun bannerExpected(): Boolean {
        // The super value is used only when there are no arguments at all. With arguments, a
        // missing key reads as false.
        return arguments?.getBoolean("expectingBanner", false) ?: super.bannerExpected()
    }

    class LocalTitleDestination(
        val meta: Meta,
        val expectingBanner: Boolean
    ): FragmentContentFactory<LocalTitleFragment>() {

        /**
         * The read order must match writeToParcel: first the encoded Meta, then one byte for the
         * flag.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer(typeOf<Meta>())) as Meta,
            parcel.readByte() != 0.toByte(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer(typeOf<Meta>()), meta)
            // The flag is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
            parcel.writeByte(if (expectingBanner) 1 else 0)
        }

        override fun newInstance(): LocalTitleFragment = LocalTitleFragment.newInstance(meta, expectingBanner)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the Parcelable creator through the static field named CREATOR, which this
         * named companion provides.
         */
        companion object CREATOR : Parcelable.Creator<LocalTitleDestination> {
            override fun createFromParcel(parcel: Parcel): LocalTitleDestination {
                return LocalTitleDestination(parcel)
            }

            override fun newArray(size: Int): Array<LocalTitleDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
