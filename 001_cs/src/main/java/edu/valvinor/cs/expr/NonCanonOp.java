package edu.valvinor.cs.expr;

/**
 * Marks operators whose expressions are never shared: the factory builds a fresh Expr for each
 * application, so statements that look alike stay distinct objects.
 */
public interface NonCanonOp {

}
