/*
 * Evaluates one of eight piecewise curves at x using the a to g fields of the s_2 in b; kinds 0,
 * 1, 4 and 5 call static e_2 methods, and the other four choose between a power segment and a
 * linear segment by a threshold.
 */
package d2;

public final class q_2 implements i_2 {
	public final int a;
	public final s_2 b;

	public q_2(s_2 params, int n) {
		this.a = n;
		this.b = params;
	}

	@Override
	public final double a(double x) {
		switch (this.a) {
			case 0: {
				e_2.a.getClass();
				return e_2.a(this.b, x);
			}
			case 1: {
				e_2.a.getClass();
				return e_2.c(this.b, x);
			}
			case 2: {
				s_2 params = this.b;
				double b = params.b;
				double c = params.c;
				double d = params.d;
				double e = params.e;
				double a = params.a;
				// For example, a=2, b=1, c=0, d=0.5 and e=1 map x=2 to 4 and x=0.5 to 0.25.
				if (x >= e) {
					return Math.pow(b * x + c, a);
				}
				return x * d;
			}
			case 3: {
				s_2 params = this.b;
				double b = params.b;
				double c = params.c;
				double d = params.d;
				double e = params.e;
				double f = params.f;
				double g = params.g;
				double a = params.a;
				if (x >= e) {
					return Math.pow(x * b + c, a) + f;
				}
				return d * x + g;
			}
			case 4: {
				e_2.a.getClass();
				return e_2.b(this.b, x);
			}
			case 5: {
				e_2.a.getClass();
				return e_2.d(this.b, x);
			}
			case 6: {
				s_2 params = this.b;
				double b = params.b;
				double c = params.c;
				double d = params.d;
				double e = params.e;
				double a = params.a;
				// With the same parameters this reverses kind 2, so 4 gives 2 and 0.25 gives 0.5;
				// the switch sits at e*d, the linear segment's value at e.
				if (x >= e * d) {
					return (Math.pow(x, 1.0 / a) - c) / b;
				}
				return x / d;
			}
		}
		s_2 params = this.b;
		double b = params.b;
		double c = params.c;
		double d = params.d;
		double e = params.e;
		double f = params.f;
		double g = params.g;
		double a = params.a;
		if (x >= e * d) {
			return (Math.pow(x - f, 1.0 / a) - c) / b;
		}
		return (x - g) / d;
	}
}
