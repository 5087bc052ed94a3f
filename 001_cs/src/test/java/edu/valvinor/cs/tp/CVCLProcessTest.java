/*
 * Drives the CVC prover through CVCLProcess and CLCVCLTheoremProver: a rejected command must throw
 * without knocking later answers out of step, push and pop must scope assertions, and converted
 * expressions must keep their array and arithmetic meaning.
 */
package edu.valvinor.cs.tp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.NumericOp;

import org.junit.Test;

public class CVCLProcessTest
{
	/**
	 * A rejected command is reported and skipped; answers stay matched to their queries.
	 */
	@Test
	public void errorsDoNotStopTheSession()
	{
		CVCLProcess p = new CVCLProcess(false);
		p.declare("ABS", "INT -> INT");
		p.declare("x", "INT");
		// With nothing asserted, x > 0 does not hold for every x, so query answers false.
		assertFalse(p.query("x > 0"));
		
		try
		{
			// Adding an INT to a BOOLEAN is ill-typed.
			p.query("x + TRUE");
			fail("a malformed query must throw");
		}
		catch (RuntimeException expected)
		{
		}
		
		p.push();
		p.assertFormula("x > 0");
		// The assertion lasts only until pop, so the same query is true inside and false after.
		assertTrue(p.query("x > 0"));
		p.pop();
		assertFalse(p.query("x > 0"));
	}
	
	/**
	 * The CVC text of array updates, negative numbers and integer division keeps their meaning.
	 */
	@Test
	public void convertedFormulasKeepTheirMeaning()
	{
		ExprFactory fac = new ExprFactoryImpl();
		CLCVCLTheoremProver tp = new CLCVCLTheoremProver(fac);
		// Each initializer gets the process to declare m and i on.
		tp.addInitializer(p -> p.declare("m", "ARRAY INT OF INT"));
		tp.addInitializer(p -> p.declare("i", "INT"));
		
		Expr mi = ArrayOp.sel(ArrayOp.upd(fac.var("m"), fac.var("i"), fac.intExpr(-3)),
				fac.var("i"));
		Expr div = fac.op(NumericOp.DIV).binApply(fac.intExpr(7), fac.intExpr(2));
		Expr mod = fac.op(NumericOp.MOD).binApply(fac.intExpr(7), fac.intExpr(2));
		
		// Reading i after storing -3 there gives -3, and 7 DIV 2 minus 7 MOD 2 is 3 - 1 = 2.
		assertTrue(tp.quickQuery(BoolOp.and(
				ComparisonOp.eq(mi, NumericOp.un_minus(fac.intExpr(3))),
				ComparisonOp.eq(NumericOp.minus(div, mod), 2))));
		// m is unconstrained, so m[0] != -3 is not valid.
		assertFalse(tp.quickQuery(ComparisonOp.neq(ArrayOp.sel(fac.var("m"), 0), -3)));
	}
}
