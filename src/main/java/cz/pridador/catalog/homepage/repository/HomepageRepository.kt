/*
 * Contract exposing homepage data as Flows: local title data for a URL, and section categories for
 * a Form that may be null.
 */
package cz.pridador.catalog.homepage.repository

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.homepage.model.data.LocalTitleData
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory

import kotlinx.coroutines.flow.Flow

interface HomepageRepository {
    fun getLocalTitleItems(url: String): Flow<LocalTitleData>
    fun getSections(form: Form?): Flow<List<SectionCategory>>
}
