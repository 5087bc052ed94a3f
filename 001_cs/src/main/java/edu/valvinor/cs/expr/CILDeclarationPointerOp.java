/*
 * Nullary operator that records how many pointer levels a declaration has and shows that count in
 * its printed name.
 */
package edu.valvinor.cs.expr;

/**
 * Pointer declaration.
 * 
 */
public class CILDeclarationPointerOp extends NullaryOperator {

    int numPointers = 0;

    public CILDeclarationPointerOp(int numPointers) {
        super();
        this.numPointers = numPointers;
    }

    public static int getNumPtrs(Expr expr) {
        assert isPtr(expr);
        // Only the assert guards the cast; with assertions disabled, a non-pointer node throws
        // ClassCastException.
        return ((CILDeclarationPointerOp) expr.op()).numPointers;
    }

    public static final boolean isPtr(Expr expr) {
        return expr.op() instanceof CILDeclarationPointerOp;
    }

    public String name() {
        // A count of 1 prints "pointer"; a count of 3 prints "pointers (3)".
        return (numPointers == 1) ? "pointer" : "pointers (" 
                                                + numPointers + ")";
    }
}
