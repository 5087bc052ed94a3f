/*
 * Typedef type nodes have one argument, the type name that typeName reads, and they pass a type
 * uid to their parent.
 */
package edu.valvinor.cs.expr;

/**
 * Declared type.
 * 
 */
public class CDeclaredTypeOp extends CTypeOp {

    public CDeclaredTypeOp(int tuid) {
        super("typedef", 1, tuid);
    }

    public static boolean isCDeclaredType(Expr expr) {
        return expr.op() instanceof CDeclaredTypeOp;
    }

    public static Expr typeName(Expr et) {
        return et.arg(0);
    }
}
