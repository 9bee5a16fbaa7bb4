/*
 * Packs four single-argument callbacks into one function object chosen by selector. They build a
 * route navigation argument, place row or column children, record derived-state dependencies, and
 * place a horizontally scrolled text field. The two secondary constructors fix selector to 0 and 1
 * and route their arguments into first, second, third and offset. Branches 2 and 3 can only come
 * from the primary constructor, and offset is read differently in each branch.
 */
package androidx.navigation.serialization

import androidx.collection.o0_2
import androidx.compose.ui.layout.r_2
import androidx.compose.ui.layout.u_2
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import functions.Function1
import gestures.ScrollAxis
import lang.UnitValue
import measure.MeasureContext
import rowcolumn.RowColumnData
import rowcolumn.RowColumnPolicy
import runtime.DerivedStateHolder
import serial.RouteTypeSerializer
import snapshots.TrackedStateObject
import textinput.CursorRects
import textinput.LayoutResultHolder
import textinput.TextScrollLayout
import threadlocal.IntHolder
import units.LayoutDir

class d_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val offset: Int,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    constructor(
        serializer: RouteTypeSerializer,
        offset: Int,
        typeMap: Map<String, NavType<Any?>>,
        name: String
    ) : this(serializer, typeMap, name, offset, 0)

    constructor(
        placeables: Array<u_2?>,
        policy: RowColumnPolicy,
        offset: Int,
        positions: IntArray
    ) : this(placeables, policy, positions, offset, 1)

    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> c(
                first as RouteTypeSerializer,
                offset,
                second as Map<String, NavType<Any?>>,
                third as String,
                p1 as NavArgumentBuilder
            )
            1 -> {
                val placeables = first as Array<u_2?>
                val outerMeasurables = second as RowColumnPolicy
                val placeableOffsets = third as IntArray
                val scope = p1 as u_2.a_2

                // Place each child at its precomputed main-axis position, aligned on the cross axis.
                var index = 0
                for (item in placeables) {
                    val next = index + 1
                    // A null slot in placeables throws here, so every entry must be filled before
                    // placement runs.
                    val placeable = item!!
                    val parentData = placeable.f()

                    val baselinePlaceable = (parentData as? RowColumnData)?.crossAxisRule

                    // Both paths get the leftover cross space offset - placeable.b; for example,
                    // offset 100 and b 40 give 60. A RowColumnData cross-axis rule wins; otherwise
                    // the policy's default alignment is used.
                    val positionX = if (baselinePlaceable != null) {
                        baselinePlaceable.align(offset - placeable.b, LayoutDir.Ltr)
                    } else {
                        outerMeasurables.defaultAlignment.position(0, offset - placeable.b)
                    }
                    // placeableOffsets is indexed in step with placeables, so it needs at least as
                    // many entries.
                    u_2.a_2.u(scope, placeable, placeableOffsets[index], positionX)
                    index = next
                }
                UnitValue.INSTANCE
            }
            2 -> {
                val calculation = first as DerivedStateHolder
                val threadId = second as IntHolder
                val dependencies = third as o0_2

                if (p1 === calculation) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (p1 is TrackedStateObject) {
                    // Records the smallest level seen for each state object. With element 5 and
                    // offset 2 the level is 3. If a(p1) gives an index whose c value is 1, then 1
                    // is kept. A negative result counts as no entry, and 3 is stored.
                    val distance = threadId.element - offset
                    val currentLevel = dependencies.a(p1)
                    dependencies.h(Math.min(distance, if (currentLevel >= 0) dependencies.c[currentLevel] else Int.MAX_VALUE), p1)
                }
                UnitValue.INSTANCE
            }
            else -> {
                val layoutCoordinates = first as TextScrollLayout
                val outerScope: MeasureContext = second as r_2
                val placeable = third as u_2
                val p1 = p1 as u_2.a_2

                val direction = layoutCoordinates.cursorOffset
                val swipeableState = layoutCoordinates.scrollerPosition
                val anchors = layoutCoordinates.transformedText
                val density = layoutCoordinates.layoutResultProvider.invoke() as LayoutResultHolder?

                val startOffset = CursorRects.cursorRect(
                    p1,
                    direction,
                    anchors,
                    density?.value,
                    outerScope.layoutDirection == LayoutDir.Rtl,
                    placeable.a_5
                )
                // The scroller is updated on the horizontal axis from the cursor rectangle, offset
                // and placeable.a_5 before the read below, so placement uses the new scroll value.
                swipeableState.update(
                    ScrollAxis.Horizontal,
                    startOffset,
                    offset,
                    placeable.a_5
                )
                // Shifting the child left by the rounded scroll offset follows the scroller; a
                // float offset of 12.6 places the child at x = -13.
                u_2.a_2.C(p1, placeable, Math.round(-swipeableState.offsetState.floatValue()), 0)
                UnitValue.INSTANCE
            }
        }
    }
}
