/*
 * Label declarations are nullary named declarations that carry a label uid separate from the
 * declaration uid.
 */
package edu.valvinor.cs.expr;

public class CLabelDeclOp extends CNamedDeclOp {

    int labelUID;

    public CLabelDeclOp(String lName, int uid, Expr context, int labelUID) {
        super("labelDecl", 0, uid, context, lName);
        this.labelUID = labelUID;
    }

    public static boolean isCLabelDecl(Expr decl) {
        return decl.op() instanceof CLabelDeclOp;
    }

    public final static int labelUID(Expr lStmt) {
        // Casts without checking, so call isCLabelDecl first.
        return ((CLabelDeclOp) lStmt.op()).labelUID;
    }
}
