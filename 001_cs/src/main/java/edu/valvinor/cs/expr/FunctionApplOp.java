package edu.valvinor.cs.expr;

/**
 * Function application: argument 0 is the function, argument 1 its argument.
 */
public class FunctionApplOp extends NamedOp {

    public static final FunctionApplOp APPLY = new FunctionApplOp("apply", 2);

    private FunctionApplOp(String name, int arity) {
        super(name, arity);
    }

    public static final Expr apply(Expr fn, Expr arg) {
        return fn.getFactory().op(APPLY).binApply(fn, arg);
    }
}
