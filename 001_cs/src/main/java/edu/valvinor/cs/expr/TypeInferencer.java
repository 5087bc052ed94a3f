/*
 * Defines a single operation that maps an expression to its type expression.
 */
package edu.valvinor.cs.expr;

public interface TypeInferencer {
    Expr getType(Expr e);
}
