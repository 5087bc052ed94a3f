/*
 * Typed declarations of open arity whose second argument, when present, is the initializer.
 */
package edu.valvinor.cs.expr;

/**
 * Initialized Typed declaration.
 * 
 */
public abstract class CInitTypedDeclOp extends CTypedDeclOp {

    public CInitTypedDeclOp(String opName, int uid, Expr context,
        String declName) {
        super(opName, -1, uid, context, declName);
    }

    public static boolean isCInitTypedDecl(Expr decl) {
        return decl.op() instanceof CInitTypedDeclOp;
    }

    public final static Expr initExpr(Expr declExpr) {
        // Returns null when the declaration has fewer than two arguments, meaning it has no
        // initializer.
        return declExpr.arity() >= 2 ? declExpr.arg(1) : null;
    }
}
