/*
 * Produces the computeWP result by applying the stored memory model as a substitution to the given
 * expression.
 */
package edu.valvinor.cs.yasm.wp;

import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.yasm.abstractor.MemoryModel;

public class MemoryModelWPComputer extends BaseWPComputer implements WPComputer {

	MemoryModel mmModel;
	
	public MemoryModelWPComputer(MemoryModel _mmModel) {
		mmModel = _mmModel;
	}
	
	public Expr computeWP(Expr expr) {
		return expr.subst(mmModel);
	}

}
