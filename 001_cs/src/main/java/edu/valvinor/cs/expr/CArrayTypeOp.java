/*
 * Marks array type nodes, whose first argument is the element range and whose optional second
 * argument is the size.
 */
package edu.valvinor.cs.expr;

/**
 * Array type.
 * 
 */
public class CArrayTypeOp extends CTypeOp implements PrefixOp {

    public CArrayTypeOp(int tuid) {
        super("arrayT", -1, tuid);
    }

    public static boolean isCArrayType(Expr expr) {
        return expr.op() instanceof CArrayTypeOp;
    }

    public static Expr arrayRange(Expr et) {
        return et.arg(0);
    }

    public static Expr arraySize(Expr et) {
        // Returns null when the node has only one argument, meaning no size was given.
        return et.arity() >= 2 ? et.arg(1) : null;
    }
}
