package edu.valvinor.cs.expr;

/**
 * Base class for operators that take no arguments, such as variables and literals.
 */
public abstract class NullaryOperator implements Operator {

    public abstract String name();

    public int arity() {
        return 0;
    }

    public boolean isWellFormed(Expr[] args) {
        return args == null || args.length == 0;
    }

    public String toString() {
        return name();
    }
}
