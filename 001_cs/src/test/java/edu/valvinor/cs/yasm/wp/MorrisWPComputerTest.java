/*
 * Tests weakest-precondition computation over expressions from the expression factory. A shared
 * symbol table types x and y as int, p as a pointer to int and A as an int-indexed int array. The
 * wp helper builds a fresh MorrisWPComputer over that table for each call. The tests cover the
 * printed output of the main entry point, stores into an array element, stores through a pointer,
 * and the memory-model and unknown-value computers.
 */
package edu.valvinor.cs.yasm.wp;

import static org.junit.Assert.*;

import edu.valvinor.cs.Mains;
import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILAssignOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.ChoiceOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.NumericOp;
import edu.valvinor.cs.expr.SimpleTypeOp;
import edu.valvinor.cs.tp.SymbolTable;
import edu.valvinor.cs.yasm.abstractor.MemoryModel;

import org.junit.Test;

public class MorrisWPComputerTest {

    ExprFactory fac = new ExprFactoryImpl();
    Expr intT = fac.op(SimpleTypeOp.INT);
    Expr x = fac.var("x"), y = fac.var("y"), p = fac.var("p"), A = fac.var("A");
    SymbolTable st = new SymbolTable();

    /**
     * Each test runs on a new instance, so every test starts from these four typings, and the
     * extra q and k added by one test stay local to that test.
     */
    public MorrisWPComputerTest() {
        st.put(x, intT);
        st.put(y, intT);
        st.put(p, CompoundTypeOp.ptrT(intT));
        st.put(A, CompoundTypeOp.arrayT(intT, intT));
    }

    Expr wp(Expr stmt, Expr pred) {
        return new MorrisWPComputer(stmt, st).computeWP(pred);
    }

    @Test
    public void mainComputesPreconditions() throws Exception {
        String out = Mains.output(MorrisWPComputer.class);
        assertTrue(out.contains("*** = (5 > 0)\ntrue\n"));
        assertTrue(out.contains("*** = (*(p + 1) > 3)\n"));
        assertTrue(out.contains("\nch(((&*p = &y) || (!(&*p = &y) && (y > 3))), (!(&*p = &y) && !(y > 3)))\n"));
    }

    @Test
    public void arrayStoreLeavesAddressesAlone() {
        Expr store = CILAssignOp.assign(ArrayOp.sel(A, 3), 2);
        Expr pAtAx = ComparisonOp.eq(p, CILIndirectionOp.addrOf(ArrayOp.sel(A, x)));
        // assertSame checks identity, so the predicate must come back as the very same object:
        // storing into A[3] does not change the address of A[x].
        assertSame(pAtAx, wp(store, pAtAx));
        Expr read = ComparisonOp.eq(ArrayOp.sel(A, x), 0);
        // The read of A[x] is expected to turn into a read of A updated at 3 with 2, and the plain
        // read must no longer occur anywhere in the result.
        Expr upd = ComparisonOp.eq(ArrayOp.sel(ArrayOp.upd(A, fac.intExpr(3), fac.intExpr(2)), x),
                                   fac.intExpr(0));
        assertTrue(wp(store, read).contains(upd));
        assertFalse(wp(store, read).contains(read));
    }

    @Test
    public void derefStoreKeepsTheAddressItCompares() {
        Expr q = fac.var("q"), k = fac.var("k");
        st.put(q, CompoundTypeOp.ptrT(intT));
        st.put(k, intT);
        Expr qAtX = ComparisonOp.eq(CILIndirectionOp.addrOf(CILIndirectionOp.deref(q)),
                                    CILIndirectionOp.addrOf(x));
        Expr expected = BoolOp.and(BoolOp.not(qAtX), ComparisonOp.gt(x, k));
        Expr got = wp(CILAssignOp.assign(CILIndirectionOp.deref(q), k),
                      ComparisonOp.gt(x, CILIndirectionOp.deref(q)));
        // Only the first argument is checked, the case where *q and x have different addresses:
        // there x keeps its value and *q holds k, so x > *q becomes x > k.
        assertSame(expected, got.arg(0));
    }

    @Test
    public void memoryModelAndUnknownValue() {
        MemoryModel mm = new MemoryModel();
        mm.put(x, y);
        mm.put(y, NumericOp.plus(x, 1));
        // With x mapped to y and y mapped to x + 1, both sides of x > y are substituted at once,
        // giving y > x + 1 and not a second substitution of the result.
        assertSame(ComparisonOp.gt(y, NumericOp.plus(x, 1)),
                   new MemoryModelWPComputer(mm).computeWP(ComparisonOp.gt(x, y)));
        WPComputer havoc = new UnknownExprWPComputer(x);
        Expr unknown = havoc.computeWP(ComparisonOp.gt(NumericOp.plus(x, 1), y));
        // A predicate that mentions the unknown x yields a choice with both arguments false, while
        // one without x comes back as the same object.
        assertTrue(ChoiceOp.isChoice(unknown) && BoolOp.isFalse(unknown.arg(0)) && BoolOp.isFalse(unknown.arg(1)));
        Expr yGt3 = ComparisonOp.gt(y, 3);
        assertSame(yGt3, havoc.computeWP(yGt3));
    }
}
