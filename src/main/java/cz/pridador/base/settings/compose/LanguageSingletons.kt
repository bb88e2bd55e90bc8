/*
 * Keeps composable lambdas as fields of a singleton object, so each one is created once through
 * composableLambdaInstance and the same instance is reused on every composition. Every lambda
 * first checks the changed mask and the composer's skipping flag, then either runs its body or
 * jumps to the end of its group. The first lambda calls Languages. The third builds a Column node
 * by hand: it opens groups, creates or reuses a node, writes the measure policy and locals to it,
 * applies the modifier, emits three ButtonSkeleton children, and closes everything in reverse
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package cz.pridador.base.settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import cz.pridador.base.menu.compose.compose.ButtonSkeleton

@Suppress("TestFunctionName")
object LanguageSingletons {
    internal val `lambda-1` = composableLambdaInstance(818053849, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Passes 0 as the changed mask, the same value every other child call in this file
            // passes.
            Languages(composer, 0)
        } else {
            // Skipping still has to move the composer past this group, so the slots already stored
            // for it are kept and composition resumes after them.
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    internal val `lambda-2` = composableLambdaInstance(1793396029, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    // Column with three button skeletons, written out as the inlined layout calls
    internal val `lambda-3` = composableLambdaInstance(486253631, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            val modifier = Modifier.padding(top = Dp(6f))
            // Opens the outermost group of the Column. It is closed by the last
            // endReplaceableGroup, and every start here must meet its end in reverse order or the
            // slot table falls out of step.
            composer.startReplaceableGroup(-483455358)

            val verticalArrangement: Arrangement.Vertical = Arrangement.Top
            val horizontalAlignment: Alignment.Horizontal = Alignment.Start
            val measurePolicy = columnMeasurePolicy(
                verticalArrangement,
                horizontalAlignment,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            // The node takes density, layout direction and view configuration from the composition
            // locals in scope, so a parent that overrides any of them changes this Column as well.
            var density = composer.consume(LocalDensity)
            var layoutDirection = composer.consume(LocalLayoutDirection)
            var viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeCompanion = ComposeUiNode
            val factory = nodeCompanion.Constructor
            val materializer = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // createNode runs only while the composer is inserting new content. On recomposition
            // useNode steps onto the node already in the tree, so the node is built once and then
            // only updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }

            composer.disableReusing()
            val it = Updater<ComposeUiNode>(composer)
            // Each Updater.set writes its value to the node only on insertion or when the value
            // differs from the one remembered for it last time.
            it.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            it.set(density, nodeCompanion.SetDensity)
            it.set(layoutDirection, nodeCompanion.SetLayoutDirection)
            it.set(viewConfiguration, nodeCompanion.SetViewConfiguration)

            composer.enableReusing()
            // The modifier, 6 dp of top padding, is applied to this node through a
            // SkippableUpdater after the node's own properties are set.
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val columnScope = ColumnScopeInstance
            // These calls sit between the node start and endNode, so the three ButtonSkeleton
            // calls become children of this Column, stacked from the top.
            repeat(3) {
                ButtonSkeleton(composer, 0)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The two content groups close before endNode and the two outer groups close after it,
            // mirroring the order in which they were opened.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    internal val `lambda-4` = composableLambdaInstance(1980166080, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    internal val `lambda-5` = composableLambdaInstance(673023682, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
