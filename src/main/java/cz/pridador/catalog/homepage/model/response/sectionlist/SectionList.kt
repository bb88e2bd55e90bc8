/*
 * Serializable top-level list of homepage sections, each decoded as a SectionCategory inside one
 * container.
 */
package cz.pridador.catalog.homepage.model.response.sectionlist

import cz.pridador.catalog.homepage.model.response.ItemContainerResponse
import kotlinx.serialization.Serializable

@Serializable
public class SectionList(
    val categories: ItemContainerResponse<SectionCategory>
)
