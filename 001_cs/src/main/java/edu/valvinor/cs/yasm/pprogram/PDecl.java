package edu.valvinor.cs.yasm.pprogram;

import edu.valvinor.cs.expr.Expr;

/**
 * A declaration; its source is a CILDeclarationOp expression.
 */
public class PDecl {

    Expr sourceExpr;

    public PDecl(Expr sourceExpr) {
        this.sourceExpr = sourceExpr;
    }

    public Expr getSourceExpr() {
        return sourceExpr;
    }
}
