package edu.valvinor.cs.yasm.wp;

import edu.valvinor.cs.expr.Expr;

/**
 * Computes weakest preconditions of predicates with respect to one statement.
 */
public interface WPComputer {

    public Expr computeWP(Expr pred);
}
