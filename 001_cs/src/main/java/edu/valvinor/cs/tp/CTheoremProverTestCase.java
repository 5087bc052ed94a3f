/*
 * JUnit tests for CTheoremProver. Each test builds a formula over int variables x and y and an int
 * pointer ip, then checks whether the prover proves it. The expressions and symbol table come from
 * setUp, which runs before every test. Most tests use quickQuery on a single formula; the last
 * test asserts premises first and then calls query.
 */
package edu.valvinor.cs.tp;

import edu.valvinor.cs.cparser.CILTransformerUtil;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.NumericOp;
import edu.valvinor.cs.expr.SimpleTypeOp;

import junit.framework.TestCase;

public class CTheoremProverTestCase extends TestCase
{
	
	/**
	 * ax and ay hold &x and &y, built once so the tests can compare addresses.
	 */
	private Expr x, ax, y, ay, ip;
	private Expr intT, charT;
	ExprFactory fac;
	CTheoremProver ctp;
	SymbolTable st;
	
	protected void setUp()
	{
		fac = new ExprFactoryImpl();
		st = new SymbolTable();
		
		intT = fac.op(SimpleTypeOp.INT);
		charT = fac.op(SimpleTypeOp.CHAR);
		
		x = fac.var("x");
		ax = fac.op(CILIndirectionOp.ADDR_OF).unaryApply(x);
		
		y = fac.var("y");
		ay = fac.op(CILIndirectionOp.ADDR_OF).unaryApply(y);
		
		ip = fac.var("ip");
		
		st.put(x, intT);
		st.put(y, intT);
		// Declaring ip as a pointer to int is what lets testAliasDeref treat *ip as an int.
		st.put(ip, CompoundTypeOp.ptrT(intT));
		
		ctp = new CTheoremProver(fac, new CLCVCLTheoremProver(fac, true), st);
	}
	
	
	protected void tearDown()
	{
		
	}
	

	public void testScalarAddrsNotEqual()
	{
		Expr ax_neq_ay = BoolOp.not(ComparisonOp.eq(ax, ay));
		assertTrue(ctp.quickQuery(ax_neq_ay));
	}
	
	
	public void testAddrNotZero()
	{
		Expr ax_neq_0 = BoolOp.not(ComparisonOp.eq(ax, fac.intExpr(0)));
		assertTrue(ctp.quickQuery(ax_neq_0));
	}
	
	
	public void testStarAddr1()
	{
		Expr star_ay = CILIndirectionOp.deref(ay);
		
		Expr star_ay_eq_y = ComparisonOp.eq(star_ay, y);
		assertTrue(ctp.quickQuery(star_ay_eq_y));
	}
	
	
	public void testStarAddr2()
	{
		Expr y_gt_0 = ComparisonOp.gt(y, fac.intExpr(0));
		
		Expr star_ay = CILIndirectionOp.deref(ay);
		
		Expr sanity = BoolOp.impl(y_gt_0,
								ComparisonOp.gt(star_ay,
								fac.intExpr(0)));
		assertTrue(ctp.quickQuery(sanity));
	}
	
	
	public void testAliasDeref()
	{
		Expr ip_eq_ay = ComparisonOp.eq(ip, ay);
		Expr y_gt_0 = ComparisonOp.gt(y, fac.intExpr(0));
		Expr p = BoolOp.and(ip_eq_ay, y_gt_0);
		
		// Holds only through the alias ip == &y, so *ip must be resolved to y.
		Expr q = ComparisonOp.gt(CILIndirectionOp.deref(ip), fac.intExpr(0));
		Expr p_impl_q = BoolOp.impl(p, q);
		
		assertTrue(ctp.quickQuery(p_impl_q));
	}
	
	
	public void testPtrArith()
	{
		Expr ptrArith =
			BoolOp.impl(ComparisonOp.eq(CILIndirectionOp.deref(ip), 0), 
					ComparisonOp.eq(
							CILIndirectionOp.deref(
									NumericOp.plus(ip, 1)),
							0));

		// Knowing *ip == 0 says nothing about the next cell *(ip + 1), so the implication must not
		// be proven.
		assertFalse(ctp.quickQuery(ptrArith));
	}
	
	
	public void testInconsistent() throws Exception
	{
		Expr dest = fac.var("dest");
		Expr buf_ext = fac.var("buf_ext");
		st.put(dest, CompoundTypeOp.ptrT(charT));
		st.put(buf_ext, CompoundTypeOp.ptrT(charT));
		
		ctp = new CTheoremProver(fac, new CLCVCLTheoremProver(fac), st);
		
		Expr q = CILTransformerUtil.getExpr(fac,
				"(dest > buf_ext && !(dest + 1 > buf_ext))");
		// The conjunction is contradictory, since dest > buf_ext implies dest + 1 > buf_ext, so it
		// cannot be proven true.
		assertFalse(ctp.quickQuery(q));		
	}
	
	
	public void testInconsistentContext() throws Exception
	{
		Expr p1 = CILTransformerUtil.getExpr(fac, "x > 0");
		Expr p2 = CILTransformerUtil.getExpr(fac, "!(x + 1 > 0)");
		Expr target = fac.falseExpr();
		
		ctp.assertFormula(p1);
		ctp.assertFormula(p2);
		
		// The asserted premises x > 0 and !(x + 1 > 0) contradict each other, so even false
		// follows from them.
		assertTrue(ctp.query(target));
	}

}
