/*
 * Represents a call node whose two arguments are a wrapper around the callee and the argument
 * list.
 */
package edu.valvinor.cs.expr;

/**
 * Function call.
 * 
 * call(@(fID),Expr_list)
 */
public class CCallExprOp extends CStmtOp {

    public static final CCallExprOp CALL_EXPR = new CCallExprOp("call", 2);

    // call(function,args)

    private CCallExprOp(String opName, int arity) {
        super(opName, arity);
    }

    public static boolean isCCallExpr(Expr callExpr) {
        return callExpr.op() == CALL_EXPR;
    }

    public static Expr getCallee(Expr callExpr) {
        // The first argument wraps the callee, so its own first argument is returned; for
        // call(@(f), args) this yields f.
        return callExpr.arg(0).arg(0);
    }

    public static Expr getArgs(Expr callExpr) {
        return callExpr.arg(1);
    }
}
