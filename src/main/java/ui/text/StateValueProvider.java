/*
 * Derives a value from an AnchorState on each call, chosen by kind. The value is the target value,
 * the closest anchor in the direction of the current offset, the progress fraction between the
 * current and target anchors, the anchors themselves, or the anchors paired with the settled
 * value. Kinds 0 and 1 give a non-null pending value priority and fall back to the current value
 * when the offset is NaN.
 */
package ui.text;

import core.Pair;
import functions.Function0;
import runtime.StateValue;

public final class StateValueProvider implements Function0 {
    public final int kind;
    public final AnchorState state;

    public StateValueProvider(AnchorState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                StateValue pending = state.pendingValue;
                StateValue current = state.currentValue;
                Object value = pending.getValue();
                if (value == null) {
                    float offset = state.offsetState.getOffset();
                    if (!Float.isNaN(offset)) {
                        value = state.resolveTarget(offset, 0.0F, current.getValue());
                    } else {
                        value = current.getValue();
                    }
                }
                return value;
            }

            case 1 -> {
                StateValue pending = state.pendingValue;
                StateValue current = state.currentValue;
                Object value = pending.getValue();
                if (value == null) {
                    float offset = state.offsetState.getOffset();
                    if (!Float.isNaN(offset)) {
                        Object settled = current.getValue();
                        value = settled;
                        Anchors anchors = state.getAnchors();
                        float position = anchors.positionOf(value);
                        // No search happens when the current value's anchor already equals the
                        // offset or has no position. Otherwise, with an anchor at 100 and offset
                        // 130, position < offset, so closestAnchor(130, true) is asked; a null
                        // answer keeps the settled value.
                        if (position != offset && !Float.isNaN(position)) {
                            if (position < offset) {
                                value = anchors.closestAnchor(offset, true);
                                if (value == null) {
                                    value = settled;
                                }
                            } else {
                                value = anchors.closestAnchor(offset, false);
                                if (value == null) {
                                    value = settled;
                                }
                            }
                        }
                    } else {
                        value = current.getValue();
                    }
                }
                return value;
            }

            case 2 -> {
                int marker = AnchorState.marker;
                float start = state.getAnchors().positionOf(state.currentValue.getValue());
                float distance = state.getAnchors().positionOf(state.targetValue.getValue()) - start;
                float fraction = Math.abs(distance);
                // A gap that is NaN or at most 1e-6 counts as already arrived and gives 1.
                // Otherwise start 0, target 200 and offset 50 give 0.25; results below 1e-6,
                // negatives included, snap to 0, and results above 0.999999 snap to 1.
                if (!Float.isNaN(fraction) && !(fraction <= 1.0E-6F)) {
                    fraction = (state.requireOffset() - start) / distance;
                    if (fraction < 1.0E-6F) {
                        fraction = 0.0F;
                    } else if (fraction > 0.999999F) {
                        fraction = 1.0F;
                    }
                } else {
                    fraction = 1.0F;
                }
                return fraction;
            }

            case 3 -> {
                return state.getAnchors();
            }
            default -> {
                // A new Pair is built on every call.
                return new Pair<>(state.getAnchors(), state.settledValue.getValue());
            }
        }
    }
}
