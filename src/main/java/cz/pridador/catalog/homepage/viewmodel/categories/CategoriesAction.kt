/*
 * Sealed set of MVI intents for the categories screen: initialization with a Form, refresh,
 * dismissal, toggling a section category, and clicks on a section or a category item.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.Section
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory

sealed class CategoriesAction : MviIntent {
    data class OnViewInitialized(val form: Form) : CategoriesAction()
    /**
     * Refresh and Dismiss carry no data, so each is a single object instance.
     */
    object Refresh : CategoriesAction()
    object Dismiss : CategoriesAction()
    data class OnSectionToggled(val section: SectionCategory) : CategoriesAction()
    data class OnSectionClicked(val section: Section) : CategoriesAction()
    data class OnCategoryClicked(val category: CategoryItem) : CategoriesAction()
}
