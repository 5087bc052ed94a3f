package edu.valvinor.cs.expr;

/**
 * Marks operators that print in function form, name(args), whatever their arity.
 */
public interface PrefixOp {

}
