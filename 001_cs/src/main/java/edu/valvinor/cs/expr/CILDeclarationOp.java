package edu.valvinor.cs.expr;

/**
 * CIL declarations and function definitions. Each keeps its type specifier (e.g. the op
 * CILTypeSpecifierOp.INT) in argument 0, its CILDeclarationPointerOp in argument 1 and its name
 * in argument 2: DECL(type, pointer, name), ARRAY_DECL(type, pointer, name, size) and
 * FUNCTION_DEF(type, pointer, name, body...).
 */
public class CILDeclarationOp extends NamedOp {

    public final static CILDeclarationOp DECL = new CILDeclarationOp("declaration", 3);
    public final static CILDeclarationOp ARRAY_DECL = new CILDeclarationOp("arrayDeclaration", 4);
    public final static CILDeclarationOp FUNCTION_DEF = new CILDeclarationOp("functionDef", -1);

    private CILDeclarationOp(String name, int arity) {
        super(name, arity);
    }

    public static boolean isDecl(Expr e) {
        return e.op() == DECL || e.op() == ARRAY_DECL;
    }

    public static boolean isArrayDecl(Expr e) {
        return e.op() == ARRAY_DECL;
    }

    public static Expr getBaseType(Expr e) {
        return e.arg(0);
    }

    /**
     * The number of '*' in the declaration; they apply outside any array.
     */
    public static int getNumPtrs(Expr e) {
        return CILDeclarationPointerOp.getNumPtrs(e.arg(1));
    }

    public static Expr getDeclNameExpr(Expr e) {
        return e.arg(2);
    }
}
