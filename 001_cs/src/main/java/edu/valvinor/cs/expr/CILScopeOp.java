/*
 * Scope nodes of any arity hold local declarations first and the body second, and the accessors
 * return null when a slot is missing.
 */
package edu.valvinor.cs.expr;

/**
 * Scope.
 * 
 */
public class CILScopeOp extends NamedOp {

    public final static CILScopeOp SCOPE = new CILScopeOp("scope", -1);

    private CILScopeOp(String name, int arity) {
        super(name, arity);
    }

    // accessors

    public static Expr getLocalDeclarations(Expr e) {
        verify(e);
        return (e.arity() >= 1) ? e.arg(0) : null;
    }

    public static Expr getBody(Expr e) {
        verify(e);
        return (e.arity() >= 2) ? e.arg(1) : null;
    }

    // helper functions
    private static void verify(Expr e) {
        // Checked only when assertions are enabled; otherwise any node is read as a scope.
        assert e.op() == SCOPE : "Invalid Expr type";
    }
}
