/*
 * Checks that SymbolTableInitializer.init fills a SymbolTable from a program: C variable
 * declarations come first in list order with typedefs left out, then globals, locals, the
 * function's return-index variable and __UNKNOWN__. The helpers build CIL declarations by hand;
 * pointers and arrays become compound types, and the boolean flag decides whether a float type
 * falls back to int or is refused.
 */
package edu.valvinor.cs.yasm.abstractor;

import static org.junit.Assert.*;

import edu.valvinor.cs.expr.CILDeclarationOp;
import edu.valvinor.cs.expr.CILDeclarationPointerOp;
import edu.valvinor.cs.expr.CILTypeSpecifierOp;
import edu.valvinor.cs.expr.CSimpleTypeOp;
import edu.valvinor.cs.expr.CTypeDeclOp;
import edu.valvinor.cs.expr.CVarDeclOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.SimpleTypeOp;
import edu.valvinor.cs.tp.SymbolTable;
import edu.valvinor.cs.yasm.pprogram.CProgram;
import edu.valvinor.cs.yasm.pprogram.CSymbolTable;
import edu.valvinor.cs.yasm.pprogram.PDecl;
import edu.valvinor.cs.yasm.pprogram.PFunctionDef;
import edu.valvinor.cs.yasm.pprogram.PProgram;

import java.util.Arrays;

import org.junit.Test;

public class SymbolTableInitializerTest {

    ExprFactory fac = new ExprFactoryImpl();
    Expr intT = fac.op(SimpleTypeOp.INT), charT = fac.op(SimpleTypeOp.CHAR);
    Expr g = fac.var("g"), buf = fac.var("buf"), ri = fac.var("f_ri"), rv = fac.var("f_rv");

    /** A CIL declaration: the type specifier, the number of pointers, the name. */
    Expr decl(CILTypeSpecifierOp type, int ptrs, Expr name, Expr... size) {
        // Slot 3 is used only for arrays; copyOf trims a plain declaration to its first three
        // arguments, dropping the null.
        Expr[] args = { fac.op(type), fac.op(new CILDeclarationPointerOp(ptrs)), name, null };
        if (size.length == 0)
            return fac.op(CILDeclarationOp.DECL).naryApply(Arrays.copyOf(args, 3));
        args[3] = size[0];
        return fac.op(CILDeclarationOp.ARRAY_DECL).naryApply(args);
    }

    /** A program with global int *g and function float f() with local char buf[8]. */
    PProgram program(CProgram c) {
        PProgram p = new PProgram(fac, c);
        p.getGlobalDecls().put("g", new PDecl(decl(CILTypeSpecifierOp.INT, 1, g)));
        // f's CIL declaration carries the float return type that strict mode refuses.
        Expr fSource = fac.op(CILDeclarationOp.FUNCTION_DEF).naryApply(
            new Expr[] { fac.op(CILTypeSpecifierOp.FLOAT), fac.op(new CILDeclarationPointerOp(0)), fac.var("f") });
        PFunctionDef f = new PFunctionDef(p, fSource, ri, rv);
        f.getLocalDecls().put("buf", new PDecl(decl(CILTypeSpecifierOp.CHAR, 0, buf, fac.intExpr(8))));
        p.getFunctionDefs().put("f", f);
        return p;
    }

    @Test
    public void cDeclarationsGlobalsAndLocals() {
        Expr cx = fac.op(new CVarDeclOp(1, null, "x")).unaryApply(fac.op(new CSimpleTypeOp(1, "int")));
        Expr cc = fac.op(new CVarDeclOp(2, null, "c")).unaryApply(fac.op(new CSimpleTypeOp(2, "char")));
        Expr td = fac.op(new CTypeDeclOp(3, null, "T")).unaryApply(fac.op(new CSimpleTypeOp(1, "int")));
        PProgram p = program(new CProgram(new CSymbolTable(Arrays.asList(cx, td, cc))));
        // Expected order: C declarations x and c with the typedef T left out, then global g, local
        // buf, f's return-index variable, and __UNKNOWN__ last.
        SymbolTable st = SymbolTableInitializer.init(p, new SymbolTable(), true);
        assertEquals(Arrays.asList(cx, cc, g, buf, ri, fac.var("__UNKNOWN__")),
                     Arrays.asList(st.varSet().toArray()));
        // c is declared with the simple type "char" yet comes out as int, like x; one pointer
        // level on int gives ptrT(int), and char buf[8] gives arrayT(int, char), index type first.
        assertSame(intT, st.typeOf(cx));
        assertSame(intT, st.typeOf(cc));
        assertSame(CompoundTypeOp.ptrT(intT), st.typeOf(g));
        assertSame(CompoundTypeOp.arrayT(intT, charT), st.typeOf(buf));
        assertSame(intT, st.typeOf(ri));
    }

    @Test
    public void unknownTypesOnlyAsInt() {
        // With the flag true, the return value variable of f, declared float, is typed int.
        SymbolTable st = SymbolTableInitializer.init(program(null), new SymbolTable(), true);
        assertSame(intT, st.typeOf(rv));
        try {
            // With the flag false, the float return type throws "unknown base type", while below a
            // float C variable throws "unknown type".
            SymbolTableInitializer.init(program(null), new SymbolTable(), false);
            fail("float return type accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("unknown base type"));
        }
        Expr cf = fac.op(new CVarDeclOp(1, null, "r")).unaryApply(fac.op(new CSimpleTypeOp(1, "float")));
        // This program has only C declarations, so the failure comes from the C symbol table
        // alone.
        PProgram c = new PProgram(fac, new CProgram(new CSymbolTable(Arrays.asList(cf))));
        try {
            SymbolTableInitializer.init(c, new SymbolTable(), false);
            fail("float variable accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("unknown type"));
        }
    }
}
