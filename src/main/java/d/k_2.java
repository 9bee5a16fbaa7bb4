/*
 * Packages a boolean, a Function2 and an int so that a later call with a Composer re-invokes b_2.b
 * with them, and it always returns Unit.
 */
package d;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class k_2 implements Function2 {
	public final boolean a;
	public final Function2 b;
	public final int c;

	public k_2(boolean enabled, Function2 content, int changed) {
		this.a = enabled;
		this.b = content;
		this.c = changed;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		Object composer = first;
		((Integer)second).intValue();
		// Bit 0 of the stored int is forced on before i1.i_2.o sees it, so 4 becomes 5 and 5 stays
		// 5.
		int flags = i1.i_2.o(this.c | 1);
		b_2.b(this.a, this.b, (Composer)composer, flags);
		return Unit.INSTANCE;
	}
}
