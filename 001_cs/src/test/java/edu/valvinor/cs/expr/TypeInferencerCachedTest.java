/*
 * Checks that TypeInferencerCached reads variable types from a SymbolTable and returns the stored
 * type objects themselves, that its main prints thirteen lines each ending in the expected type,
 * and that expressions it cannot type raise a RuntimeException.
 */
package edu.valvinor.cs.expr;

import static org.junit.Assert.*;

import edu.valvinor.cs.Mains;
import edu.valvinor.cs.tp.SymbolTable;

import org.junit.Test;

public class TypeInferencerCachedTest {

    ExprFactory fac = new ExprFactoryImpl();
    Expr intT = fac.op(SimpleTypeOp.INT);
    Expr x = fac.var("x"), ip = fac.var("ip");

    @Test
    public void mainPrintsTheTypes() throws Exception {
        String[] lines = Mains.output(TypeInferencerCached.class).split("\n");
        String[] types = { "int", "int", "PTR_TYPE(int)", "int", "int", "PTR_TYPE(int)", "int",
                           "PTR_TYPE(int)", "PTR_TYPE(int)", "int", "ARRAY_TYPE(int, int)", "int", "int" };
        // The line count is compared first, so an extra or missing line fails before the per-line
        // checks.
        assertEquals(types.length, lines.length);
        for (int i = 0; i < types.length; i++)
            assertTrue(lines[i], lines[i].endsWith(" is " + types[i]));
    }

    @Test
    public void typesAreTheStoredObjects() {
        SymbolTable st = new SymbolTable();
        Expr ipT = CompoundTypeOp.ptrT(intT);
        st.put(ip, ipT);
        TypeInferencer ti = new TypeInferencerCached(st);
        // int plus pointer gives the pointer's type, here the very ipT object stored;
        // dereferencing it gives int, and a rational literal is REAL.
        assertSame(ipT, ti.getType(NumericOp.plus(fac.intExpr(1), ip)));
        assertSame(intT, ti.getType(CILIndirectionOp.deref(ip)));
        assertSame(fac.op(SimpleTypeOp.REAL), ti.getType(fac.ratExpr(1, 2)));
    }

    @Test
    public void unsupportedExpressionsAreRefused() {
        SymbolTable st = new SymbolTable();
        st.put(x, intT);
        TypeInferencer ti = new TypeInferencerCached(st);
        // Refused: a variable not in the table, a field selection on an int, && of ints, and +
        // with three operands.
        Expr[] bad = { fac.var("unknown"),
                       CILIndirectionOp.dot(x, 0),
                       BoolOp.and(x, x),
                       fac.op(NumericOp.PLUS).naryApply(new Expr[] { x, x, x }) };
        for (Expr e : bad) {
            try {
                ti.getType(e);
                fail("typed " + e);
            } catch (RuntimeException expected) {
            }
        }
    }
}
