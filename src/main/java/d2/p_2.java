/*
 * Applies a fixed exponent b to an input floored at zero: kind 0 uses 1/b, and every other kind
 * uses b.
 */
package d2;

public final class p_2 implements i_2 {
	public final int a;
	public final double b;

	public p_2(double d, int n) {
		this.a = n;
		this.b = d;
	}

	@Override
	public final double a(double d) {
		switch (this.a) {
			case 0: {
				r_2.a_2 companion = r_2.r;
				if (d < 0.0) {
					d = 0.0;
				}
				// With b = 2, input 4 gives 2 here and 16 in the branch below.
				return Math.pow(d, 1.0 / this.b);
			}
		}
		r_2.a_2 companion = r_2.r;
		if (d < 0.0) {
			d = 0.0;
		}
		return Math.pow(d, this.b);
	}
}
