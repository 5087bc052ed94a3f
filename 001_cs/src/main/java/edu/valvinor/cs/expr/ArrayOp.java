/*
 * Defines array select (array, index) and array update (array, index, value) as two shared
 * constants, plus identity tests, positional accessors and builders that apply an operator through
 * an argument's factory.
 */
package edu.valvinor.cs.expr;

/**
 * Array operations.
 *  
 */
public class ArrayOp extends NamedOp {
    
    public final static ArrayOp ARRAY_SEL = new ArrayOp("ARRAY_SEL", 2);
    public final static ArrayOp ARRAY_UPD = new ArrayOp("ARRAY_UPD", 3);

    private ArrayOp(String name, int arity) {
        super(name, arity);
    }

    public static final boolean isArraySel(Expr e) {
        // Compares by identity, which works because the private constructor allows no ArrayOp
        // instances beyond these two.
        return e.op() == ARRAY_SEL;
    }

    public static final Expr getArray(Expr e) {
        return e.arg(0);
    }

    public static final Expr getIndex(Expr e) {
        return e.arg(1);
    }

    public static final boolean isArrayUpd(Expr e) {
        return e.op() == ARRAY_UPD;
    }

    /**
     * Only meaningful on an update node, where the stored value is the third argument.
     */
    public static final Expr getUpdExpr(Expr e) {
        return e.arg(2);
    }

    public static final Expr sel(Expr a, Expr e) {
        // The factory comes from the index expression, not from the array.
        return e.getFactory().op(ARRAY_SEL).binApply(a, e);
    }

    /**
     * The array's factory builds the integer index, so sel(a, 3) gives ARRAY_SEL(a, 3).
     */
    public static final Expr sel(Expr a, int n) {
        return a.getFactory().op(ARRAY_SEL).binApply(a,
                a.getFactory().intExpr(n));
    }

    public static final Expr upd(Expr a, Expr e, Expr v) {
        return e.getFactory().op(ARRAY_UPD).naryApply(new Expr[] { a, e, v });
    }
}
