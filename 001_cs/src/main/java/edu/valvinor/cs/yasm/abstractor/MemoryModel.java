package edu.valvinor.cs.yasm.abstractor;

import edu.valvinor.cs.expr.Expr;

import java.util.HashMap;

/**
 * The effect of one parallel assignment: each location mapped to the value it gets. Substituting
 * it into a predicate gives the predicate's weakest precondition.
 */
public class MemoryModel extends HashMap<Expr, Expr> {

}
