package edu.valvinor.cs.expr;

/**
 * The operator of a number literal n/d, kept in lowest terms with d > 0. Two literals of the same
 * value have equal operators, so the factory shares them.
 */
public class RationalOp extends NullaryOperator {

    long n;
    long d;

    public RationalOp(long n, long d) {
        long g = gcd(Math.abs(n), Math.abs(d));
        if (d < 0)
            g = -g;
        this.n = n / g;
        this.d = d / g;
    }

    private static long gcd(long a, long b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    public String name() {
        return d == 1 ? String.valueOf(n) : n + "/" + d;
    }

    public int hashCode() {
        return (int) (n * 31 + d);
    }

    public boolean equals(Object o) {
        return o instanceof RationalOp && ((RationalOp) o).n == n && ((RationalOp) o).d == d;
    }

    /**
     * False for anything that is not an integer literal.
     */
    public static final boolean isInt(Expr e) {
        return e.op() instanceof RationalOp && ((RationalOp) e.op()).d == 1;
    }

    /**
     * The numerator of a literal; e must be one.
     */
    public static final long getN(Expr e) {
        return ((RationalOp) e.op()).n;
    }
}
