/*
 * Function references are location operators named "function" that carry the function name and uid
 * and compare as CLocOp does.
 */
package edu.valvinor.cs.expr;

/**
 * Function reference.
 */
public class CFunctionOp extends CLocOp {

    public CFunctionOp(String fName, Integer uid) {
        super("function", fName, uid);
    }

    public static boolean isCFunction(Expr expr) {
        return expr.op() instanceof CFunctionOp;
    }

}
