/*
 * Basic block nodes keep an integer id on their operator and hold a statement list and a successor
 * list as their two arguments.
 */
package edu.valvinor.cs.expr;

/**
 * Basic block.
 */
public class CBasicBlockOp extends AbstractOperator {

    Integer id;

    public CBasicBlockOp(Integer id) {
        super("bb", 2);
        this.id = id;
    }

    public static boolean isCBasicBlock(Expr expr) {
        return expr.op() instanceof CBasicBlockOp;
    }

    public static Integer getId(Expr expr) {
        // Casts the operator, so the node must pass isCBasicBlock first.
        return ((CBasicBlockOp) expr.op()).id;
    }

    public static Expr getStmtList(Expr bb) {
        return bb.arg(0);
    }

    public static Expr getSuccList(Expr bb) {
        return bb.arg(1);
    }

}
