/*
 * Wraps a Function1 as an i_2 mapping: every kind boxes the input double, calls the function and
 * unboxes the result, so all four branches behave alike.
 */
package d2;

import kotlin.jvm.functions.Function1;

public final class o_2 implements i_2 {
	public final int a;
	public final Function1 b;

	public o_2(Function1 function, int n) {
		this.a = n;
		this.b = function;
	}

	@Override
	public final double a(double d) {
		switch (this.a) {
			case 0: {
				r_2.a_2 companion = r_2.r;
				// The function must return a Number; a null or non-numeric result throws when it
				// is unboxed.
				return ((Number)this.b.invoke(d)).doubleValue();
			}
			case 1: {
				r_2.a_2 companion = r_2.r;
				return ((Number)this.b.invoke(d)).doubleValue();
			}
			case 2: {
				r_2.a_2 companion = r_2.r;
				return ((Number)this.b.invoke(d)).doubleValue();
			}
		}
		r_2.a_2 companion = r_2.r;
		return ((Number)this.b.invoke(d)).doubleValue();
	}
}
