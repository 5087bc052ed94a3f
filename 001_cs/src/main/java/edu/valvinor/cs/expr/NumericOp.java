/*
 * Holds the arithmetic operator constants and helpers that build nodes through the first
 * argument's factory.
 */
package edu.valvinor.cs.expr;

/**
 * Arithmetic. Unary minus is MINUS with one argument.
 */
public class NumericOp extends NamedOp {

    public static final NumericOp PLUS = new NumericOp("+", 2);
    /**
     * Arity -1 lets one constant serve both un_minus with one argument and minus with two.
     */
    public static final NumericOp MINUS = new NumericOp("-", -1);
    public static final NumericOp MULT = new NumericOp("*", 2);
    public static final NumericOp DIV = new NumericOp("/", 2);
    public static final NumericOp MOD = new NumericOp("%", 2);

    private NumericOp(String name, int arity) {
        super(name, arity);
    }

    public static final Expr plus(Expr e1, Expr e2) {
        return e1.getFactory().op(PLUS).binApply(e1, e2);
    }

    /**
     * n becomes an integer literal, so plus(x, 1) is x + 1.
     */
    public static final Expr plus(Expr e1, int n) {
        return plus(e1, e1.getFactory().intExpr(n));
    }

    public static final Expr minus(Expr e1, Expr e2) {
        return e1.getFactory().op(MINUS).binApply(e1, e2);
    }

    public static final Expr un_minus(Expr e) {
        return e.getFactory().op(MINUS).unaryApply(e);
    }
}
