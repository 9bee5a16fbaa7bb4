/*
 * Maps a double through the r_2 in b in one of two orders: kind 0 runs b.k first and hands its
 * result, with b.e and b.f, to ee.k_2.b; other kinds call ee.k_2.b first and pass its result to
 * b.n.
 */
package d2;

public final class n_2 implements i_2 {
	public final int a;
	public final r_2 b;

	public n_2(r_2 space, int n) {
		this.a = n;
		this.b = space;
	}

	@Override
	public final double a(double d) {
		switch (this.a) {
			case 0: {
				return ee.k_2.b(this.b.k.a(d), this.b.e, this.b.f);
			}
		}
		r_2 space = this.b;
		double clamped = ee.k_2.b(d, space.e, space.f);
		return space.n.a(clamped);
	}
}
