package edu.valvinor.cs.yasm.wp;

import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.SubstGuard;

/**
 * Base of the WPComputers for a statement given as an Expr.
 */
public abstract class ExprWPComputer extends BaseWPComputer {

    Expr stmt;

    /**
     * Leaves address expressions alone: the address of x or of A[i] does not depend on what x or
     * A holds.
     */
    SubstGuard addrGuard = new SubstGuard() {
            public boolean allows(Expr e) {
                return !CILIndirectionOp.isAddrOf(e);
            }
        };

    public ExprWPComputer(Expr stmt) {
        this.stmt = stmt;
    }
}
