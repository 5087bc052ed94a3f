/*
 * Checks that parsing C expression text yields the very object a hand-built expression gives, with
 * C operator precedence, and that malformed text raises ParseException.
 */
package edu.valvinor.cs.cparser;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.NumericOp;

import java.text.ParseException;

import org.junit.Test;

public class CILTransformerUtilTest
{
	ExprFactory fac = new ExprFactoryImpl();
	
	Expr a = fac.var("a"), b = fac.var("b"), p = fac.var("p");
	
	@Test
	public void followsCPrecedence() throws Exception
	{
		Expr sum = NumericOp.plus(NumericOp.plus(a, fac.op(NumericOp.MULT).binApply(b, a)),
				NumericOp.un_minus(CILIndirectionOp.deref(ArrayOp.sel(p, 1))));
		Expr expected = BoolOp.or(
				BoolOp.and(ComparisonOp.gt(sum, 0), BoolOp.not(ComparisonOp.eq(a, b))),
				ComparisonOp.leq(CILIndirectionOp.addrOf(a), p));
		
		// Precedence makes this ((a + b*a) + -(*(p[1])) > 0 && !(a == b)) || (&a <= p): postfix []
		// binds before unary *, * before +, comparisons before && and && before ||. assertSame
		// works because the factory shares equal structures.
		assertSame(expected, CILTransformerUtil.getExpr(fac,
				"a + b * a + -*p[1] > 0 && !(a == b) || &a <= p"));
	}
	
	@Test
	public void rejectsMalformedInput()
	{
		for(String s : new String[] { "x >", "(x + 1", "x y", "x $ 1" })
		{
			try
			{
				CILTransformerUtil.getExpr(fac, s);
				// Reached only if getExpr returned normally.
				fail("parsed " + s);
			}
			catch (ParseException expected)
			{
			}
		}
	}
}
