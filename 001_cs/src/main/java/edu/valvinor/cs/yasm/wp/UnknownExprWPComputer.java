/*
 * Returns a choice of two false expressions when the predicate contains the stored expression, and
 * returns any other predicate unchanged.
 */
package edu.valvinor.cs.yasm.wp;

import edu.valvinor.cs.expr.ChoiceOp;
import edu.valvinor.cs.expr.Expr;

public class UnknownExprWPComputer extends BaseWPComputer implements WPComputer {

	Expr var;
	
	public UnknownExprWPComputer(Expr _var) {
		var = _var;
	}
	
	public Expr computeWP(Expr expr) {
		if (expr.contains(var))
			return ChoiceOp.lchoice(expr.getFactory().falseExpr(), expr.getFactory().falseExpr());
		else
			return expr;
	}

}
