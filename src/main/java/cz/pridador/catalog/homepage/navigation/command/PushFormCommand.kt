/*
 * When executed, pushes a categories screen that carries the given Form onto the fragment router's
 * stack.
 */
package cz.pridador.catalog.homepage.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.homepage.fragment.CategoriesFragment

class PushFormCommand(private val form:Form) : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // A new screen object is created on each execution.
        fragmentRouter.push(target, CategoriesFragment.CategoriesScreen(form))
    }
}
