/*
 * Exercises the expression factory's sharing: structurally equal expressions from one factory are
 * one object, while statements, GLOBAL operators and operators that merely share a name and arity
 * stay distinct. It also checks simultaneous and guarded substitution, identity-based containment,
 * printing, and the folding done by ComparisonOp's main and lequal.
 */
package edu.valvinor.cs.expr;

import static org.junit.Assert.*;

import edu.valvinor.cs.Mains;
import edu.valvinor.cs.yasm.abstractor.MemoryModel;

import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;

public class ExprFactoryImplTest {

    ExprFactory fac = new ExprFactoryImpl();
    Expr x = fac.var("x"), y = fac.var("y"), z = fac.var("z");

    @Test
    public void comparisonMainFoldsEqualInts() throws Exception {
        // main must print exactly true; lequal folds 1 against 2 to false but keeps x against 1 as
        // an equality.
        assertEquals("true", Mains.output(ComparisonOp.class).trim());
        assertTrue(BoolOp.isFalse(ComparisonOp.lequal(fac.intExpr(1), fac.intExpr(2))));
        assertTrue(ComparisonOp.isEq(ComparisonOp.lequal(x, fac.intExpr(1))));
    }

    @Test
    public void equalStructuresAreShared() {
        // fac.var("x") hands back the same x object each time, so the whole conjunction is one
        // shared object.
        assertSame(BoolOp.and(x, fac.intExpr(3)), BoolOp.and(fac.var("x"), fac.intExpr(3)));
        assertSame(fac.trueExpr(), fac.op(BoolOp.TRUE));
        // a different factory shares nothing with this one
        assertNotSame(x, new ExprFactoryImpl().var("x"));
    }

    @Test
    public void operatorsEqualByNameStayApart() {
        // IMPL and FUN_TYPE are both "->" of arity 2
        Expr impl = BoolOp.impl(x, y);
        Expr funT = CompoundTypeOp.funT(x, y);
        assertNotSame(impl, funT);
        assertTrue(BoolOp.isImpl(impl));
        assertTrue(CompoundTypeOp.isFunT(funT));
        // Tuples built by tuple and tupleNB from the same arguments are different objects.
        assertNotSame(TupleOp.tuple(x, y), TupleOp.tupleNB(x, y));
    }

    @Test
    public void builtinMinMaxTakeTwoOperands() {
        // isWellFormed checks the operand count: MIN with two passes, MAX with one fails.
        assertTrue(fac.op(CExprOp.MIN).binApply(x, y).isWellFormed());
        assertFalse(fac.op(CExprOp.MAX).unaryApply(x).isWellFormed());
    }

    @Test
    public void statementsAreNeverShared() {
        Expr s1 = CStmtOp.modifyExpr(x, y);
        Expr s2 = CStmtOp.modifyExpr(x, y);
        // Equal statements are built as separate objects, so each occurrence keeps its own
        // identity.
        assertNotSame(s1, s2);
        assertTrue(CStmtOp.isModifyExpr(s1));
        assertNotSame(fac.op(CGlobalOp.GLOBAL), fac.op(CGlobalOp.GLOBAL));
    }

    @Test
    public void substIsDeepAndSimultaneous() {
        Map<Expr, Expr> swap = new IdentityHashMap<Expr, Expr>();
        swap.put(x, y);
        swap.put(y, x);
        Expr e = BoolOp.not(ComparisonOp.gt(x, NumericOp.plus(y, 1)));
        // Both entries apply to the original at once: x becomes y and y becomes x, instead of x
        // turning into y and back into x.
        assertSame(BoolOp.not(ComparisonOp.gt(y, NumericOp.plus(x, 1))), e.subst(swap));
        // a replacement is not searched again
        Map<Expr, Expr> grow = new MemoryModel();
        // MemoryModel, being a HashMap from Expr to Expr, serves as the substitution map too; x
        // maps to x + 1 once, giving (x + 1) > z.
        grow.put(x, NumericOp.plus(x, 1));
        assertSame(ComparisonOp.gt(NumericOp.plus(x, 1), z),
                   ComparisonOp.gt(x, z).subst(grow));
        // nothing to replace: the same object back
        assertSame(e, e.subst(new IdentityHashMap<Expr, Expr>()));
    }

    @Test
    public void guardedSubstSkipsWhatTheGuardRefuses() {
        SubstGuard noAddr = new SubstGuard() {
                public boolean allows(Expr e) {
                    return !CILIndirectionOp.isAddrOf(e);
                }
            };
        Map<Expr, Expr> m = new IdentityHashMap<Expr, Expr>();
        m.put(x, z);
        Expr e = ComparisonOp.eq(CILIndirectionOp.addrOf(CILIndirectionOp.deref(x)), x);
        // The guard refuses the &*x subtree, so only the right-hand x becomes z and e.arg(0) comes
        // back unchanged.
        assertSame(ComparisonOp.eq(e.arg(0), z), e.guardedSubst(m, noAddr));
        // plain subst keeps the location under & but substitutes the pointer it is reached through
        m.put(e.arg(0).arg(0), y);
        // The added entry for *x changes nothing under &, while x inside it still becomes z: the
        // result is &*z == z.
        assertSame(ComparisonOp.eq(CILIndirectionOp.addrOf(CILIndirectionOp.deref(z)), z), e.subst(m));
    }

    @Test
    public void containsByIdentity() {
        Expr sum = NumericOp.plus(x, 1);
        Expr e = ComparisonOp.gt(sum, y);
        // An expression contains itself and each subterm; fac.var("y") is found because the
        // factory returns the same y object.
        assertTrue(e.contains(e));
        assertTrue(e.contains(sum));
        assertTrue(e.contains(fac.var("y")));
        assertFalse(e.contains(z));
    }

    @Test
    public void printsByOperatorNames() {
        // Operators with symbols print infix or prefix inside parentheses, ARRAY_SEL prints by
        // name like a call, and a tuple prints its parts in parentheses.
        assertEquals("(!x || (*p > -1))",
                     BoolOp.or(BoolOp.not(x),
                               ComparisonOp.gt(CILIndirectionOp.deref(fac.var("p")),
                                               NumericOp.un_minus(fac.intExpr(1)))).toString());
        assertEquals("ARRAY_SEL(A, 0)", ArrayOp.sel(fac.var("A"), 0).toString());
        assertEquals("(1, 0)", TupleOp.tuple(fac.intExpr(1), 0).toString());
    }
}
