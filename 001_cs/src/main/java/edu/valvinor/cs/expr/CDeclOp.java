/*
 * Base operator for declarations; each one carries a numeric uid and the expression of the context
 * it was declared in.
 */
package edu.valvinor.cs.expr;

/**
 * Declaration.
 * 
 */
public abstract class CDeclOp extends AbstractOperator {

    int uid;

    /**
     * The enclosing context expression, which declContext returns.
     */
    Expr context;

    public CDeclOp(String name, int arity, int uid, Expr context) {
        super(name, arity);
        this.uid = uid;
        this.context = context;
    }

    public static boolean isDecl(Expr declExpr) {
        return declExpr.op() instanceof CDeclOp;
    }

    public static Expr declContext(Expr declExpr) {
        // Casts the operator, so callers must check isDecl first.
        return ((CDeclOp) declExpr.op()).context;
    }

    public static int declUID(Expr declExpr) {
        return ((CDeclOp) declExpr.op()).uid;
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.valvinor.cs.expr.AbstractOperator#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        // Equality and the hash depend on the uid alone, so two declarations with the same uid are
        // equal even when their name, arity or context differ.
        return (o != null && (o instanceof CDeclOp) && uid == ((CDeclOp) o).uid);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return uid;
    }
}
