/*
 * Converts the product list's filter parameters from the response model into data classes, nested
 * as groups, then filter params, then values. Each level has a secondary constructor that takes
 * the matching response object and maps its children the same way, so one call on the top level
 * converts the whole tree.
 */
package cz.pridador.catalog.product.list.model.param.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.model.param.response.Param as ResponseParam
import kotlinx.serialization.Serializable

data class Param(
	val groups: List<Group>,
) {

	constructor(response: ResponseParam): this(
		groups = response.groups.map { Group(it) },
	)

	data class Group(
		val name: String,
		val groupId: Int,
		val params: List<FilterParam>,
		val hierarchic: Boolean
	) {

		constructor(response: ResponseParam.Group): this(
			name = response.name,
			groupId = response.groupId,
			params = response.params.map { FilterParam(it) },
			hierarchic = response.hierarchic
		)
	}

	@Serializable
	data class FilterParam(
		val name: String,
		val renderType: RenderType?,
		val paramId: Int,
		val values: List<Value>,
		val visibility: Boolean?,
		val art: String?,
		val artLink: AppAction?,
		val artTitle: String?,
	) {

		/**
		 * The render type string is looked up by exact constant name with valueOf, which throws
		 * IllegalArgumentException for a name not declared below; a null stays null.
		 */
		constructor(response: ResponseParam.FilterParam): this(
			name = response.name,
			renderType = response.renderType?.let { RenderType.valueOf(it) },
			paramId = response.tId,
			values = response.values.map { Value(it) },
			visibility = response.visibility,
			art = response.art,
			artLink = response.artLink?.toData(),
			artTitle = response.artTitle,
		)

		/**
		 * Declared names must match the response strings exactly, including case.
		 */
		enum class RenderType {
			CheckboxIsPresent,
			Checkbox,
			Slider,
		}

		@Serializable
		data class Value(
			val desc: String,
			val valueId: Double,
			val visibility: Boolean,
			val cnt: Int,
			val imgUrl: String?,
			val selected: Boolean
		) {

			/**
			 * valueId is filled from the response field v.
			 */
			constructor(response: ResponseParam.FilterParam.Value): this(
				desc = response.desc,
				valueId = response.v,
				visibility = response.visibility,
				cnt = response.cnt,
				imgUrl = response.imgUrl,
				selected = response.selected
			)
		}
	}
}
