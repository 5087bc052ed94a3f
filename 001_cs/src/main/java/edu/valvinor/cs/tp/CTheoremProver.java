package edu.valvinor.cs.tp;

import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;

/**
 * Proves facts about C expressions: each formula is rewritten into the address model of
 * CToAddrModel and handed to a CVC prover, which the model initializes with its declarations.
 */
public class CTheoremProver implements ITheoremProver
{
	CLCVCLTheoremProver prover;
	
	CToAddrModel addrModel;
	
	/**
	 * The variables get their addresses from symbolTable as it is now; a variable added to it
	 * later needs a new CTheoremProver.
	 */
	public CTheoremProver(ExprFactory fac, CLCVCLTheoremProver prover,
			SymbolTable symbolTable)
	{
		this.prover = prover;
		addrModel = new CToAddrModel(fac, symbolTable);
		prover.addInitializer(addrModel);
	}
	
	public void assertFormula(Expr e)
	{
		prover.assertFormula(addrModel.rewrite(e));
	}
	
	public boolean query(Expr e)
	{
		return prover.query(addrModel.rewrite(e));
	}
	
	public boolean quickQuery(Expr e)
	{
		return prover.quickQuery(addrModel.rewrite(e));
	}
}
