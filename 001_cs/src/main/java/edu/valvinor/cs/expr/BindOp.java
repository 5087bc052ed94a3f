/*
 * Builds and takes apart nodes that pair a name with a type under the shared ":" operator of arity
 * 2.
 */
package edu.valvinor.cs.expr;

public class BindOp extends NamedOp {

    // LOC:Type -- binding of a name and a type
    public final static BindOp BIND = new BindOp(":", 2);

    public BindOp(String name, int arity) {
        super(name, arity);
    }

    public final static Expr name(Expr bindExpr) {
        return bindExpr.arg(0);
    }

    public final static Expr type(Expr bindExpr) {
        return bindExpr.arg(1);
    }

    /**
     * Reads the second argument, the same slot that type reads, so it fits any two-argument node
     * whose right side is a value.
     */
    public final static Expr value(Expr assignExpr) {
        return assignExpr.arg(1);
    }

    public final static Expr bind(Expr name, Expr type) {
        return name.getFactory().op(BIND).binApply(name, type);
    }

    /**
     * Identity test, so a separate BindOp made with the public constructor never matches, even
     * with the same name and arity.
     */
    public final static boolean isBind(Expr e) {
        return e.op() == BIND;
    }
}
