package edu.valvinor.cs.tp;

import edu.valvinor.cs.expr.Expr;

/**
 * A validity checker over expressions: asserted formulas make up a context, and queries are
 * checked against it.
 */
public interface ITheoremProver
{
	/**
	 * Adds e to the context.
	 */
	void assertFormula(Expr e);
	
	/**
	 * Whether e follows from the context.
	 */
	boolean query(Expr e);
	
	/**
	 * Like query, but leaves the prover's context exactly as it was.
	 */
	boolean quickQuery(Expr e);
}
