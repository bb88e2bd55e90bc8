/*
 * Holds a set of composable lambdas as singletons, each built once by composableLambdaInstance and
 * shared by every composition that uses it. Each lambda compares its changed mask with 0b0010 and
 * consults composer.skipping before doing any work. The second lambda emits a padded Column node
 * by calling the composer directly and places three ButtonSkeleton calls inside it. Group starts
 * and ends, and the node start and end, must stay balanced in the order shown.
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
object SkeletonSingletons {
    internal val `lambda-1` = composableLambdaInstance(-460711166, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    // Column with three button skeletons, written out as the inlined layout calls
    internal val `lambda-2` = composableLambdaInstance(1967547456, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            val modifier = Modifier
                .padding(top = Dp(6f))
            // This is the first of four replaceable groups opened in this lambda. It is matched by
            // the final endReplaceableGroup.
            composer.startReplaceableGroup(-483455358)
            // Children are placed from the top edge at the start side, so with left-to-right
            // layout they hug the left.
            val measurePolicy =
                columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // These three values are read from composition locals at this point and are written
            // onto the node further down.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeCompanion = ComposeUiNode
            val factory = nodeCompanion.Constructor
            val materializer = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // When inserting, a fresh node is made from ComposeUiNode.Constructor. Otherwise the
            // existing node is reused, keeping its state between recompositions.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val it = Updater<ComposeUiNode>(composer)
            // A setter runs only when the node is new or the value has changed since the previous
            // composition, so unchanged values cost no write.
            it.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            it.set(density, nodeCompanion.SetDensity)
            it.set(layoutDirection, nodeCompanion.SetLayoutDirection)
            it.set(viewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            // Materializing the modifier after the setters attaches the 6 dp top padding to the
            // node that now exists.
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val columnScope = ColumnScopeInstance
            // Each ButtonSkeleton is emitted while the node is open, so all three attach to it in
            // call order.
            repeat(3) {
                ButtonSkeleton(composer, 0)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // endNode comes after the two inner groups have closed and before the two outer ones
            // close. Moving it would pair groups with the wrong node.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    internal val `lambda-3` = composableLambdaInstance(1034193119, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    internal val `lambda-4` = composableLambdaInstance(-832515555, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
