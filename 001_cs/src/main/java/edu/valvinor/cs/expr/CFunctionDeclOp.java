/*
 * Function declaration nodes hold the result declaration, arguments, locals and body in four
 * argument slots, and count as a context for nested declarations.
 */
package edu.valvinor.cs.expr;

/**
 * Function declaration.
 * 
 */
public class CFunctionDeclOp extends CNamedDeclOp implements CContextOp {

    public CFunctionDeclOp(String fName, int uid, Expr context) {
        super("functionDecl", 4, uid, context, fName);
    }

    public static Expr resultDecl(Expr fDecl) {
        return fDecl.arg(0);
    }

    public static Expr args(Expr fDecl) {
        return fDecl.arg(1);
    }

    public static Expr locals(Expr fDecl) {
        return fDecl.arg(2);
    }

    public static Expr body(Expr fDecl) {
        // Returns null when the node has only three arguments, i.e. a declaration without a body.
        return fDecl.arity() > 3 ? fDecl.arg(3) : null;
    }

    public static boolean isCFunctionDecl(Expr expr) {
        return expr.op() instanceof CFunctionDeclOp;
    }

}
