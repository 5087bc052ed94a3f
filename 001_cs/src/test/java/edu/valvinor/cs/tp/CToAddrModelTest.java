/*
 * Checks how CToAddrModel rewrites C expressions over a fixed symbol table: each variable gets a
 * base address, a location is the tuple (base, offset), and reading a location becomes an
 * application of the function variable I, A, IA or AA to its address, chosen by the location's
 * type. The helpers build the expected forms, so each assertSame compares against the factory's
 * shared object.
 */
package edu.valvinor.cs.tp;

import static org.junit.Assert.*;

import edu.valvinor.cs.Mains;
import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.FunctionApplOp;
import edu.valvinor.cs.expr.NumericOp;
import edu.valvinor.cs.expr.SimpleTypeOp;
import edu.valvinor.cs.expr.TupleOp;

import org.junit.Test;

public class CToAddrModelTest
{
	ExprFactory fac = new ExprFactoryImpl();
	Expr intT = fac.op(SimpleTypeOp.INT);
	Expr x = fac.var("x"), ip = fac.var("ip"), A = fac.var("A"), jp = fac.var("jp"), P = fac.var("P");
	CToAddrModel model;

	public CToAddrModelTest()
	{
		// Bases follow insertion order from 1; base 0 is the null address seen in the ip == 0
		// case.
		SymbolTable st = new SymbolTable();
		st.put(x, intT);                                   // address 1
		st.put(ip, CompoundTypeOp.ptrT(intT));             // address 2
		st.put(A, CompoundTypeOp.arrayT(intT, intT));      // address 3
		st.put(jp, CompoundTypeOp.ptrT(intT));             // address 4
		st.put(P, CompoundTypeOp.arrayT(intT, CompoundTypeOp.ptrT(intT))); // address 5
		model = new CToAddrModel(fac, st);
	}

	Expr addr(int base)
	{
		// A variable's address is its base with offset 0.
		return TupleOp.tuple(fac.intExpr(base), 0);
	}

	Expr ref(String f, Expr a)
	{
		// A read of memory f at address a.
		return FunctionApplOp.apply(fac.var(f), a);
	}

	Expr ptrAdd(Expr p, Expr n)
	{
		// Pointer arithmetic keeps the base, component 0, and adds n to the offset, component 1.
		return TupleOp.tuple(CILIndirectionOp.dot(p, 0), NumericOp.plus(CILIndirectionOp.dot(p, 1), n));
	}

	@Test
	public void mainPrintsTypesAtDepths() throws Exception
	{
		String out = Mains.output(CToAddrModel.class);
		// Only the tail of the output is checked: the last three types, from two pointer levels
		// down to int.
		assertTrue(out, out.endsWith("PTR_TYPE(PTR_TYPE(int))\nPTR_TYPE(int)\nint\n"));
	}

	@Test
	public void rewritesVariablesAndPointers()
	{
		assertSame(ref("I", addr(1)), model.rewrite(x));
		assertSame(addr(1), model.rewrite(CILIndirectionOp.addrOf(x)));
		Expr ipVal = ref("A", addr(2));
		assertSame(ref("I", ipVal), model.rewrite(CILIndirectionOp.deref(ip)));
		assertSame(ptrAdd(ipVal, fac.intExpr(1)), model.rewrite(NumericOp.plus(fac.intExpr(1), ip)));
		assertSame(ref("I", ptrAdd(ipVal, fac.intExpr(1))),
				   model.rewrite(CILIndirectionOp.deref(NumericOp.plus(ip, 1))));
	}

	@Test
	public void rewritesArrays()
	{
		// A[2] selects from the array read by IA at (3, 0); &A[x] moves from (3, 0) by the value
		// of x.
		assertSame(ArrayOp.sel(ref("IA", addr(3)), 2), model.rewrite(ArrayOp.sel(A, 2)));
		assertSame(ptrAdd(addr(3), ref("I", addr(1))),
				   model.rewrite(CILIndirectionOp.addrOf(ArrayOp.sel(A, x))));
		// an element of an array of pointers is a pointer, not the index's int
		Expr p0 = ArrayOp.sel(ref("AA", addr(5)), 0);
		// P[0] is selected from AA at base 5 and dereferenced through I; comparing it with literal
		// 0 turns 0 into the null address (0, 0).
		assertSame(ref("I", p0), model.rewrite(CILIndirectionOp.deref(ArrayOp.sel(P, 0))));
		assertSame(ComparisonOp.eq(p0, addr(0)), model.rewrite(ComparisonOp.eq(ArrayOp.sel(P, 0), fac.intExpr(0))));
	}

	@Test
	public void rewritesComparisons()
	{
		Expr ipVal = ref("A", addr(2)), jpVal = ref("A", addr(4));
		// ip == 0 compares with the null tuple; ip < jp demands equal bases and then compares
		// offsets.
		assertSame(ComparisonOp.eq(ipVal, TupleOp.tuple(fac.intExpr(0), 0)),
				   model.rewrite(ComparisonOp.eq(ip, 0)));
		assertSame(BoolOp.and(ComparisonOp.eq(CILIndirectionOp.dot(ipVal, 0), CILIndirectionOp.dot(jpVal, 0)),
							  ComparisonOp.lt(CILIndirectionOp.dot(ipVal, 1), CILIndirectionOp.dot(jpVal, 1))),
				   model.rewrite(ComparisonOp.lt(ip, jp)));
		// an array compared with a pointer stands for its address
		assertSame(ComparisonOp.eq(ipVal, addr(3)), model.rewrite(ComparisonOp.eq(ip, A)));
		assertSame(ComparisonOp.gt(ref("I", addr(1)), fac.intExpr(0)),
				   model.rewrite(ComparisonOp.gt(x, 0)));
	}
}
