/*
 * Reads one figure from the TrackState's metrics on each call: the offset for kind 0, the size for
 * kind 1, and for any other kind the span end minus start.
 */
package ui.state;

import functions.Function0;

public final class ValueReader implements Function0 {
    public final int kind;
    public final TrackState source;

    public ValueReader(TrackState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return source.metrics.getOffset();
            }
            case 1 -> {
                return source.metrics.getSize();
            }

            default -> {
                var current = source;
                // Subtracts before converting to float; for example, end 10 and start 4 give 6.0.
                return (Object)((float)(current.metrics.getEnd() - current.metrics.getStart()));

            }
        }

    }

}
