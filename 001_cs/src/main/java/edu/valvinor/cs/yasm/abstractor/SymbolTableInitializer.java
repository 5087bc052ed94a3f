/*
 * Fills a SymbolTable with the variable types of a PProgram and marks its declarations as refined.
 * Entries come from the attached C program's declarations, then the global PDecls, then each
 * function's locals and return variables, and finally a special __UNKNOWN__ integer. CIL
 * declarations are turned into types from their base type, array flag and pointer count, while C
 * declarations are checked only for a simple int. An unrecognized type becomes INT when
 * unknownAsInt is set and otherwise raises a RuntimeException.
 */
package edu.valvinor.cs.yasm.abstractor;

import edu.valvinor.cs.expr.CILDeclarationOp;
import edu.valvinor.cs.expr.CILTypeSpecifierOp;
import edu.valvinor.cs.expr.CSimpleTypeOp;
import edu.valvinor.cs.expr.CTypeDeclOp;
import edu.valvinor.cs.expr.CTypedDeclOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.SimpleTypeOp;
import edu.valvinor.cs.tp.SymbolTable;
import edu.valvinor.cs.yasm.pprogram.PDecl;
import edu.valvinor.cs.yasm.pprogram.PFunctionDef;
import edu.valvinor.cs.yasm.pprogram.PProgram;

import java.util.IdentityHashMap;
import java.util.Iterator;

public class SymbolTableInitializer {
    
    /**
     * Lookups compare by reference, so only these two specifier constants map. Any other base op
     * gives null and goes to the unknownAsInt rule.
     */
    private static final IdentityHashMap<CILTypeSpecifierOp, SimpleTypeOp> typeMap =
        new IdentityHashMap<CILTypeSpecifierOp, SimpleTypeOp>();
    static {
        typeMap.put(CILTypeSpecifierOp.INT, SimpleTypeOp.INT);
        typeMap.put(CILTypeSpecifierOp.CHAR, SimpleTypeOp.CHAR);
    }

    // adds the function decls and the global decls to the symbol table.
    public static SymbolTable init(PProgram p, SymbolTable st, boolean unknownAsInt) {
        ExprFactory fac = p.getExprFactory();
        
        if (p.getCProgram() != null) {
            for (Expr decl: p.getCProgram().getCSymbolTable().decls()) {
                // Type declarations are skipped, so only typed declarations of names are entered.
                if (CTypedDeclOp.isCTypedDecl(decl) && !CTypeDeclOp.isCTypeDecl(decl)) {
                    addCDecl(decl, st, unknownAsInt);
                }
            }
        }
        
        if (p.getGlobalDecls() != null) {
            for (Iterator it = p.getGlobalDecls().values().iterator(); it.hasNext(); ) {
                addPDecl((PDecl) it.next(), st, unknownAsInt);
            }
        }
        
        // Do the functions
        for (Iterator it = p.getFunctionDefs().values().iterator(); it.hasNext(); ) {
            addFunctionDecls((PFunctionDef) it.next(), st, unknownAsInt);
        }
        
        // Special variable __UNKNOWN__
        addDecl(fac.var("__UNKNOWN__"), fac.op(SimpleTypeOp.INT), st);

        p.setDeclsRefined(true);
        return st;
    }

    private static void addPDecl(PDecl d, SymbolTable st, boolean unknownAsInt) {
        Expr sourceExpr = d.getSourceExpr();
        assert CILDeclarationOp.isDecl(sourceExpr);
        
        Expr name = CILDeclarationOp.getDeclNameExpr(sourceExpr);
        // The whole declaration is passed, since cilToExprType reads the base type, array flag and
        // pointer count from it.
        Expr stType = cilToExprType(sourceExpr, unknownAsInt);
        
        addDecl(name, stType, st);
    }
    
    private static void addCDecl(Expr decl, SymbolTable st, boolean unknownAsInt) {
        addDecl(decl, cToExprType(CTypedDeclOp.declType(decl), unknownAsInt), st);
    }
    
    private static void addDecl(Expr decl, Expr type, SymbolTable st) {
        st.put(decl, type);
    }

    private static void addFunctionDecls(PFunctionDef f, SymbolTable st, boolean unknownAsInt) {
        ExprFactory fac = f.getExprFactory();
        if (f.getLocalDecls() != null) {
            for (Iterator it = f.getLocalDecls().values().iterator(); it.hasNext(); ) {
                addPDecl((PDecl) it.next(), st, unknownAsInt);
            }
        }
        // The return index variable is always an int. The return value variable that follows is
        // added only when there is no C program, and its type comes from the function's source
        // declaration.
        addDecl(f.getReturnIndexVar(), fac.op(SimpleTypeOp.INT), st);

        // only add these if this is not a C function
        if (f.getParent().getCProgram() == null)
            addDecl(f.getReturnValueVar(), cilToExprType(f.getSourceExpr(), unknownAsInt), st);
    }
    
    /**
     * Converts CIL types to SisPL Expr types.
     */
    private static Expr cilToExprType(Expr cilType, boolean unknownAsInt) {
        ExprFactory fac = cilType.getFactory();
        
        Expr baseType = CILDeclarationOp.getBaseType(cilType);
        // For example, a char base gives SimpleTypeOp.CHAR, while a base such as float gives null
        // here.
        SimpleTypeOp sto = typeMap.get(baseType.op());
        if (sto == null) {
            if (unknownAsInt) {
                sto = SimpleTypeOp.INT;
            } else {
                throw new RuntimeException("unknown base type in " + baseType);
            }
        }
        
        Expr stType;
        // An array of any element type gets an int index. For example, a char array becomes
        // arrayT(INT, CHAR).
        if (CILDeclarationOp.isDecl(cilType) && CILDeclarationOp.isArrayDecl(cilType)) {
            //we collapse all arrays to have int indices
            stType = CompoundTypeOp.arrayT(fac.op(SimpleTypeOp.INT), fac.op(sto));
        } else {
            stType = fac.op(sto);
        }
        
        // Pointers wrap the array or simple type. For example, a char array declared with one
        // pointer gives ptrT(arrayT(INT, CHAR)), and int** gives ptrT(ptrT(INT)).
        return ptrChain(CILDeclarationOp.getNumPtrs(cilType), stType);
    }
    
    /**
     * Converts C types to SisPl Expr types.
     */
    private static Expr cToExprType(Expr cType, boolean unknownAsInt) {
        ExprFactory fac = cType.getFactory();
        
        if (CSimpleTypeOp.isCSimpleType(cType)) {
            String typeName = CSimpleTypeOp.simpleTypeName(cType);
            // Only the name "int" is recognized, so a C char takes the unknown path below.
            if (typeName.equals("int")) {
                return fac.op(SimpleTypeOp.INT);
            }
        }
        
        if (unknownAsInt) {
            return fac.op(SimpleTypeOp.INT);
        } else {
            throw new RuntimeException("unknown type in " + cType);
        }
    }

    /**
     * Makes a pointer chain of the given depth.
     */
    private static Expr ptrChain(int depth, Expr baseType) {
        // Recurses once per pointer level. A depth of 2 over INT yields ptrT(ptrT(INT)).
        if (depth == 0) return baseType;
        return CompoundTypeOp.ptrT(ptrChain(depth - 1, baseType));
    }
    
}
