/*
 * Defers a RouteSerializerKt call on the stored TypeSerializer until it is invoked: tag 0 calls e
 * and any other tag calls b. Nothing is cached, so each invoke repeats the call.
 */
package androidx.navigation.serialization;

import serial.TypeSerializer;

public final class a_2
    implements
        yd.a_2 {
    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                return RouteSerializerKt.e(this.b);
            }
            default: {
                return RouteSerializerKt.b(this.b);
            }
        }
    }

    public final int a;
    public final TypeSerializer b;
    public a_2(
        final TypeSerializer serializer,
        final int i
    ) {
        this.a = i;
        this.b = serializer;
    }
}
