/*
 * Adapts a two-argument function call to ResizeHandler.handle, passing the stored target first and
 * the two arguments as Integer width and height, then returns Unit.
 */
package ui.state;

import core.Unit;
import functions.Function2;

public final class PairDispatcher implements Function2 {
    public final int kind;
    public final ResizeHandler first;
    public final ResizeTarget second;

    public PairDispatcher(ResizeHandler handler, ResizeTarget target, int kind) {
        this.kind = kind;
        this.first = handler;
        this.second = target;
    }

    @Override
    public final Object invoke(Object width, Object height) {
        // Kind 0 and every other kind run the same call; arguments that are not Integer fail with
        // ClassCastException.
        switch (kind) {
            case 0 -> {
                this.first.handle(this.second, (Integer)width, (Integer)height);
                return Unit.INSTANCE;
            }

            default -> {
                this.first.handle(this.second, (Integer)width, (Integer)height);
                return Unit.INSTANCE;
            }
        }
    }

}
