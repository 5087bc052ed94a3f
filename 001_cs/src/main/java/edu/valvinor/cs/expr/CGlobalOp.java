/*
 * Provides the nullary global operator for the top-level context, which isCGlobal matches by
 * identity.
 */
package edu.valvinor.cs.expr;

/**
 * Global operator.
 */
public class CGlobalOp extends NamedOp implements CContextOp {

    public static final CGlobalOp GLOBAL = new CGlobalOp("global", 0);

    CGlobalOp(String name, int arity) {
        super(name, arity);
    }

    public static boolean isCGlobal(Expr global) {
        return global.op() == GLOBAL;
    }
}
