/*
 * Gives every operator a name and an arity, and derives well-formedness checks, printing and
 * equality from those two values. Subclasses add their own payload and static helpers that read a
 * node's arguments by position.
 */
package edu.valvinor.cs.expr;

/**
 * Abstract base class for all Operators.
 */
abstract public class AbstractOperator implements Operator {

    /**
     * A value of -1 makes isWellFormed accept any argument array, even null.
     */
    int arity; // -1 indicates N-ary operator
    String name;

    public AbstractOperator(String name) {
        this(name, -1);
    }

    public AbstractOperator(String name, int arity) {
        this.name = name;
        this.arity = arity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.valvinor.cs.expr.Operator#isWellFormed(edu.valvinor.cs.expr.Expr[])
     */
    public boolean isWellFormed(Expr[] args) {
        // A fixed arity needs a non-null array of exactly that length; e.g. arity 2 rejects three
        // arguments and also rejects null.
        return arity == -1 || (args != null && args.length == arity);
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.valvinor.cs.expr.Operator#arity()
     */
    public int arity() {
        return arity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.valvinor.cs.expr.Operator#name()
     */
    public String name() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return name();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        // Equal only when both arity and name match, so ":" with arity 2 differs from ":" with
        // arity -1; CDeclOp and CLocOp override this.
        return o != null && (o instanceof AbstractOperator)
            && ((AbstractOperator) o).arity == arity
            && ((AbstractOperator) o).name.equals(name);
    }
}
