package edu.valvinor.cs.expr;

/**
 * C indirection: address-of, dereference, and the member accesses '.' and '->'. DOT also serves
 * as projection: dot(e, n) is e.n, with n as an int literal in argument 1.
 */
public class CILIndirectionOp extends NamedOp {

    public static final CILIndirectionOp ADDR_OF = new CILIndirectionOp("&", 1);
    public static final CILIndirectionOp DEREF = new CILIndirectionOp("*", 1);
    public static final CILIndirectionOp DOT = new CILIndirectionOp(".", 2);
    public static final CILIndirectionOp ARROW = new CILIndirectionOp("->", 2);

    private CILIndirectionOp(String name, int arity) {
        super(name, arity);
    }

    public static final boolean isDeref(Expr e) {
        return e.op() == DEREF;
    }

    public static final boolean isAddrOf(Expr e) {
        return e.op() == ADDR_OF;
    }

    public static final boolean isDot(Expr e) {
        return e.op() == DOT;
    }

    public static final boolean isArrow(Expr e) {
        return e.op() == ARROW;
    }

    public static final Expr deref(Expr e) {
        return e.getFactory().op(DEREF).unaryApply(e);
    }

    public static final Expr addrOf(Expr e) {
        return e.getFactory().op(ADDR_OF).unaryApply(e);
    }

    public static final Expr dot(Expr e, int n) {
        return e.getFactory().op(DOT).binApply(e, e.getFactory().intExpr(n));
    }
}
