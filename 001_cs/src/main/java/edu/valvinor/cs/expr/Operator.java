package edu.valvinor.cs.expr;

/**
 * The operator at the root of an Expr.
 */
public interface Operator {

    public String name();

    /**
     * The number of arguments; -1 for an N-ary operator.
     */
    public int arity();

    public boolean isWellFormed(Expr[] args);
}
