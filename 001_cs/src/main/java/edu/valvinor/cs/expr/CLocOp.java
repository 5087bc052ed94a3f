/*
 * Location operators are nullary leaves holding a location name and a uid; they are equal when
 * operator name, location name and uid all match.
 */
package edu.valvinor.cs.expr;

import edu.valvinor.cs.util.Primes;

/**
 * Generic location operator.
 */
public class CLocOp extends AbstractOperator {

    String locName;

    /**
     * Boxed, so equals compares it with Integer.equals rather than ==.
     */
    Integer uid;

    public CLocOp(String opName, String name, Integer uid) {
        super(opName, 0);
        this.locName = name;
        this.uid = uid;
    }

    public final static boolean isCLoc(Expr l) {
        return l.op() instanceof CLocOp;
    }

    public final static int uid(Expr loc) {
        return ((CLocOp) loc.op()).uid;
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.valvinor.cs.expr.AbstractOperator#equals(java.lang.Object)
     */
    public boolean equals(Object v) {
        // The same instance skips the field comparisons.
        if (this == v) {
            return true;
        }
        return (v != null && (v instanceof CLocOp)
            && ((CLocOp) v).name().equals(name()) && ((CLocOp) v).locName
            .equals(locName) && ((CLocOp) v).uid.equals(uid));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Mixes the location name's hash with a value derived from the uid and Primes.getPrime(0);
        // operators equal under equals share locName and uid and so get the same hash, and the uid
        // is unboxed here, so a null uid throws.
        return locName.hashCode() +
               (int) (Primes.getPrime(0) * uid >>> 32);
    }
}
