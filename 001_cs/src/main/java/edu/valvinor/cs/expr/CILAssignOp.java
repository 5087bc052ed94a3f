/*
 * Builds assignment nodes of the form lhs := rhs, using the factory of the left side.
 */
package edu.valvinor.cs.expr;

/**
 * Assignment operator.
 * 
 */
public class CILAssignOp extends NamedOp {

    public final static CILAssignOp ASSIGN = new CILAssignOp(":=", 2);

    private CILAssignOp(String name, int arity) {
        super(name, arity);
    }

    public final static Expr assign(Expr lhs, Expr rhs) {
        return lhs.getFactory().op(ASSIGN).binApply(lhs, rhs);
    }

    public final static Expr assign(Expr lhs, int rhs) {
        // Wraps the int in an integer expression first, so assign(x, 0) gives x := 0.
        return assign(lhs, lhs.getFactory().intExpr(rhs));
    }
}
