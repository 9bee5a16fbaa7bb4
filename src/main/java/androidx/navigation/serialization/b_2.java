/*
 * Implements several three-argument callbacks in one class, selected by the tag a_5 and working on
 * the captured object b, whose type differs per tag. Tag 0 forwards to route building and tags 1
 * and 2 to composable content functions. Tags 3 and 4 measure a child under adjusted minimum
 * sizes, tag 5 applies a requested text selection, and any other tag reports a pointer position.
 * Each branch casts b and its arguments to the types it needs, so pairing an object with the wrong
 * tag fails with a ClassCastException on invoke.
 */
package androidx.navigation.serialization;

import androidx.compose.ui.layout.r_2;
import androidx.compose.ui.layout.u_2;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;

import com.selvalin.LocationPermissionsKt;
import com.selvalin.MainActivityKt;

import editing.SelectionSemantics;

import functions.ThreeArgFunction;

import geometry.PointValue;

import i1.o_2;

import input.EditorValue;

import jd.f0_2;

import layout.InnerPadding;
import layout.ItemScope;
import layout.PlaceableAction;

import node.MeasureTarget;

import pointer.PointerChange;

import ranges.RangeMath;

import selection.SelectionManager;

import spans.SpanRanges;

import text.CustomTextFieldContent;

import textfield.HandleMode;
import textfield.MinSizeState;
import textfield.OffsetCallback;

import unit.BoundsMath;
import unit.HorizontalAlignmentHolder;
import unit.SizeBounds;

public final class b_2
    implements
        ThreeArgFunction {
    @Override
    public final Object invoke(
        final Object first,
        final Object second,
        final Object third
    ) {
        switch (this.a_5) {
            case 0:
                // Tags 0 to 2 pass their arguments through unchanged and in order, with b as the
                // leading argument.
                return RouteSerializerKt.d(
                    (RouteBuilder) this.b,
                    (Integer) first,
                    (String) second,
                    (NavType) third
                );
            case 1:
                return LocationPermissionsKt.permissionTextContent(
                    (String) this.b,
                    (ItemScope) first,
                    (o_2) second,
                    (Integer) third
                );
            case 2:
                return MainActivityKt.navHostContent(
                    (NavHostController) this.b,
                    (InnerPadding) first,
                    (o_2) second,
                    (Integer) third
                );
            case 3: {
                // The supplier is invoked on every measure pass, so a changed height takes effect
                // at the next measurement.
                yd.a_2 heightProvider = (yd.a_2) this.b;
                r_2 scope = (r_2) first;
                MeasureTarget measurable = (MeasureTarget) second;
                SizeBounds bounds = (SizeBounds) third;
                float minHeight = ((HorizontalAlignmentHolder) heightProvider.invoke()).value;
                long packedBounds = bounds.value;
                HorizontalAlignmentHolder.Companion.getClass();
                // an unspecified height leaves the minimum height at zero
                int minHeightPx = BoundsMath.constrainHeight(
                    !HorizontalAlignmentHolder.areEqual(minHeight, HorizontalAlignmentHolder.UNSPECIFIED) ? scope.m0(minHeight) : 0,
                    packedBounds
                );
                // The child is measured with bounds copied from the incoming ones, with the
                // clamped pixel height minHeightPx passed in.
                u_2 placeable = measurable.measure(
                    SizeBounds.copy(
                        bounds.value,
                        0,
                        0,
                        minHeightPx,
                        0,
                        11
                    )
                );
                // The result is built from the placeable's a_5 and b values and a PlaceableAction
                // of kind 7 wrapping it; tag 4 differs here only in using kind 8.
                return r_2.C1(
                    scope,
                    placeable.a_5,
                    placeable.b,
                    new PlaceableAction(
                        placeable,
                        7
                    )
                );
            }
            case 4: {
                MinSizeState sizeState = (MinSizeState) this.b;
                r_2 scope = (r_2) first;
                MeasureTarget measurable = (MeasureTarget) second;
                SizeBounds bounds = (SizeBounds) third;
                long minSize = sizeState.minSize;
                long packedBounds = bounds.value;
                // Each half of minSize is clamped into the incoming range. With a stored width of
                // 100 and bounds allowing 0 to 80, the child's minimum width becomes 80, while a
                // stored height of 40 inside 0 to 200 stays 40.
                int minWidth = SizeBounds.minWidth(packedBounds);
                long currentBounds = bounds.value;
                // width in the high 32 bits, height in the low 32 bits
                u_2 placeable = measurable.measure(
                    SizeBounds.copy(
                        packedBounds,
                        RangeMath.coerceIn((int) (minSize >> 32), minWidth, SizeBounds.maxWidth(currentBounds)),
                        0,
                        RangeMath.coerceIn((int) (0xffffffffL & minSize), SizeBounds.minHeight(currentBounds), SizeBounds.maxHeight(currentBounds)),
                        0,
                        10
                    )
                );
                return r_2.C1(
                    scope,
                    placeable.a_5,
                    placeable.b,
                    new PlaceableAction(
                        placeable,
                        8
                    )
                );
            }
            case 5: {
                // b holds the text field's selection state. The two ints are the requested
                // offsets, and the flag says whether they already refer to the original text.
                SelectionSemantics state = (SelectionSemantics) this.b;
                int start = (Integer) first;
                int end = (Integer) second;
                boolean relativeToOriginal = (Boolean) third;
                if (!relativeToOriginal) {
                    // Offsets in the transformed text are mapped back to original-text offsets,
                    // the ones the stored selection and text length are compared against.
                    start = state.offsetMapping.transformedToOriginal(start);
                }
                if (!relativeToOriginal) {
                    end = state.offsetMapping.transformedToOriginal(end);
                }
                boolean selectionSet = false;
                // A disabled field changes nothing and returns false.
                if (state.enabled) {
                    long selection = state.value.selection;
                    CustomTextFieldContent.Companion rangeCompanion = CustomTextFieldContent.Companion;
                    // The stored selection packs the start in its high 32 bits and the end in its
                    // low 32 bits, so asking for the current selection changes nothing and returns
                    // false.
                    if (start != (int) (selection >> 32) || end != (int) (0xffffffffL & selection)) {
                        // The bounds check uses min and max, so reversed ranges pass. With a text
                        // length of 5, (4, 1) and (0, 5) are accepted, while (-1, 3) and (2, 6)
                        // are rejected and only hide the toolbar and clear the handles.
                        if (Math.min(start, end) >= 0
                                && Math.max(start, end) <= state.value.annotatedString.text.length()) {
                            // A non-empty range given in transformed offsets enters selection
                            // mode. A collapsed range, or one given in original offsets, hides the
                            // floating toolbar and clears the handle mode instead.
                            if (!relativeToOriginal && start != end) {
                                state.selectionManager.enterSelectionMode(true);
                            } else {
                                SelectionManager manager = state.selectionManager;
                                manager.setShowFloatingToolbar(false);
                                manager.setHandleMode(HandleMode.None);
                            }
                            // The new value keeps the current text, replaces only the selection,
                            // and is reported through the field's onValueChange callback.
                            state.fieldState.onValueChange.invoke(
                                new EditorValue(
                                    state.value.annotatedString,
                                    SpanRanges.pack(start, end),
                                    null,
                                    4,
                                    null
                                )
                            );
                            selectionSet = true;
                        } else {
                            SelectionManager manager = state.selectionManager;
                            manager.setShowFloatingToolbar(false);
                            manager.setHandleMode(HandleMode.None);
                        }
                    }
                }
                // True only when onValueChange was invoked.
                return selectionSet;
            }
            default: {
                OffsetCallback onChange = (OffsetCallback) this.b;
                PointerChange previous = (PointerChange) first;
                PointerChange change = (PointerChange) second;
                PointValue offset = (PointValue) third;
                // The callback receives the current change's position boxed as a PointValue, and
                // the branch returns f0_2.a.
                onChange.invoke(PointValue.box(change.position));
                return f0_2.a;
            }
        }
    }

    public final int a_5;
    public final Object b;
    public b_2(
        final Object obj,
        final int i_kind
    ) {
        this.a_5 = i_kind;
        this.b = obj;
    }
}
