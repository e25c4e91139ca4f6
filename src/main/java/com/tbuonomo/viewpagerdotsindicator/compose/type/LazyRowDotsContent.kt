/*
 * Acts as a LazyListScope builder that adds one list item per dot, each rendered by a single
 * shared DotItemContent built from the constructor's values; the caller's own MutableState objects
 * for the first and last dot positions are handed to it.
 */
package com.tbuonomo.viewpagerdotsindicator.compose.type

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

internal class LazyRowDotsContent(
    private val dotCount: Int,
    private val firstDotPositionX: MutableState<Float>,
    private val lastDotPositionX: MutableState<Float>,
    private val wormIndicatorType: WormIndicatorType,
    private val onDotClicked: ((Int) -> Unit)?
) : (LazyListScope) -> Unit {

    /**
     * A dotCount of zero adds no items; the cast gives the lambda the item-content type that items
     * expects.
     */
    override fun invoke(scope: LazyListScope) {
        // One item per dot; the item content is wrapped as a tracked composable lambda
        @Suppress("UNCHECKED_CAST")
        scope.items(
            count = dotCount,
            itemContent = composableLambdaInstance(
                1593155341,
                true,
                DotItemContent(
                    firstDotPositionX = firstDotPositionX,
                    dotCount = dotCount,
                    lastDotPositionX = lastDotPositionX,
                    wormIndicatorType = wormIndicatorType,
                    onDotClicked = onDotClicked
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }

}
