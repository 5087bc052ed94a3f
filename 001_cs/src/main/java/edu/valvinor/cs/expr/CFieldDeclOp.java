/*
 * Field declarations are typed declarations of arity 1 that pass the field name to their parent.
 */
package edu.valvinor.cs.expr;

/**
 * Field declaration.
 * 
 */
public class CFieldDeclOp extends CTypedDeclOp {

    public CFieldDeclOp(String fieldName, int uid, Expr context) {
        super("fieldDecl", 1, uid, context, fieldName);
    }

    public static boolean isCFieldDecl(Expr expr) {
        return expr.op() instanceof CFieldDeclOp;
    }

}
