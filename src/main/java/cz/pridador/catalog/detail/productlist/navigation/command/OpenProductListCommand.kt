/*
 * Command that, when executed on a FragmentActivity, resolves the title resource to text with that
 * activity and passes it, with the url unchanged, as DetailProductListParams to
 * fragmentRouter.push to open a DetailProductListFragment.
 */
package cz.pridador.catalog.detail.productlist.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.detail.productlist.fragment.DetailProductListFragment
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListParams

/**
 * @property title Screen title.
 */
class OpenProductListCommand(
    private val title: StringResource,
    private val url: String,
) : FragmentRouterCommand()
{
    /**
     * The title stays a StringResource until execution, since resolve needs the target activity.
     */
    override fun consumeExecute(target: FragmentActivity) {
        this.fragmentRouter.push(
            target,
            DetailProductListFragment.FragmentRouter(
                DetailProductListParams(
                    title = title.resolve(target),
                    url   = url
                )
            )
        )
    }
}
