/*
 * Simplifies an expression bottom-up. Each node is rebuilt through the simplifying constructors
 * for its operator, and any other node is returned as is.
 */
package edu.valvinor.cs.expr;

/**
 * Simplifies bottom-up by rebuilding each node with the simplifying constructors: land, lor,
 * lnot, lequal, lgt, llt and lchoice.
 */
public class SimplifyingRewriter extends IdentityRewriter {

    public Expr rewrite(Expr e) {
        // Children are simplified first, so the constructors below see already simplified
        // arguments.
        e = super.rewrite(e);
        // Only binary AND and OR go to land and lor; nodes with other arities fall through and are
        // returned unchanged.
        if (e.arity() == 2 && BoolOp.isAnd(e))
            return BoolOp.land(e.arg(0), e.arg(1));
        else if (e.arity() == 2 && BoolOp.isOr(e))
            return BoolOp.lor(e.arg(0), e.arg(1));
        else if (BoolOp.isNot(e))
            return BoolOp.lnot(e.arg(0));
        else if (ComparisonOp.isEq(e))
            return ComparisonOp.lequal(e.arg(0), e.arg(1));
        else if (ComparisonOp.isGt(e))
            return ComparisonOp.lgt(e.arg(0), e.arg(1));
        else if (ComparisonOp.isLt(e))
            return ComparisonOp.llt(e.arg(0), e.arg(1));
        else if (ChoiceOp.isChoice(e))
            return ChoiceOp.lchoice(e.arg(0), e.arg(1));
        else
            return e;
    }
}
