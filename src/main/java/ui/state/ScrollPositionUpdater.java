/*
 * Receives an animation value on each invoke, converts its current value to a float, writes it
 * into the PositionState and then calls owner.c.
 */
package ui.state;

import androidx.compose.foundation.lazy.layout.b_2;

import animation.AnimatedValue;

import core.Unit;

import functions.Function1;

import gestures.PositionState;

public final class ScrollPositionUpdater implements Function1 {
    public final PositionState target;
    public final b_2 owner;
    public final int kind;

    public ScrollPositionUpdater(PositionState target, b_2 owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object animatedValue) {
        switch (kind) {
            case 0:
                // The value is read as a Number, so any numeric animation type works; a non-Number
                // or non-AnimatedValue argument throws ClassCastException. Both kinds follow the
                // same steps.
                float position = ((Number) ((AnimatedValue) animatedValue).getValue()).floatValue();
                target.update(position);
                owner.c.invoke();
                return Unit.INSTANCE;
            default:
                float nextPosition = ((Number) ((AnimatedValue) animatedValue).getValue()).floatValue();
                target.update(nextPosition);
                owner.c.invoke();
                return Unit.INSTANCE;
        }
    }
}
