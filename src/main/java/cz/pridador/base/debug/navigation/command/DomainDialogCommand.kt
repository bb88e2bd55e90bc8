/*
 * Navigation command that shows a DomainDialogFragment in the target activity, handing it the
 * production domain label, an optional server display name and the list of debug domains.
 */
package cz.pridador.base.debug.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.debug.fragment.DomainDialogFragment
import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

class DomainDialogCommand(
    private val productionDomainName: StringResource,
    private val serverDisplayName: String?,
    private val domains: List<ApiDebugDomain>,
) : NavCommand() {
    /**
     * All three constructor values, including a null serverDisplayName, are passed to newInstance
     * as they are.
     */
    override fun consumeExecute(target: FragmentActivity) {
        with(target.supportFragmentManager) {
            DomainDialogFragment
                .newInstance(
                    productionDomainName,
                    serverDisplayName,
                    domains,
                )
                .show(this, DOMAIN_DIALOG_TAG)
        }
    }

    companion object {
        /**
         * Fixed tag for the shown dialog, separate from the country dialog's tag.
         */
        private const val DOMAIN_DIALOG_TAG = "DOMAIN_DIALOG_TAG"
    }
}
