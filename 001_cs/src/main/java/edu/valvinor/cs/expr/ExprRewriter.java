/*
 * Maps an expression to another; implementations choose what changes.
 */
package edu.valvinor.cs.expr;

public interface ExprRewriter {

    public Expr rewrite(Expr e);
}
