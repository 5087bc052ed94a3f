package edu.valvinor.cs.expr;

/**
 * Rewrites every argument through the overridable rewrite, bottom-up, and rebuilds the node only
 * when an argument changed; subclasses then handle the top node.
 */
public class IdentityRewriter implements ExprRewriter {

    public Expr rewrite(Expr e) {
        Expr[] args = new Expr[e.arity()];
        boolean changed = false;
        for (int i = 0; i < args.length; i++) {
            args[i] = rewrite(e.arg(i));
            changed |= args[i] != e.arg(i);
        }
        return changed ? e.getFactory().op(e.op()).naryApply(args) : e;
    }
}
