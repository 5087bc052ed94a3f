package edu.valvinor.cs.expr;

/**
 * Decides where Expr.guardedSubst may substitute.
 */
public interface SubstGuard {

    /**
     * Whether e may be replaced or substituted into; when false, e is left exactly as it is.
     */
    public boolean allows(Expr e);
}
