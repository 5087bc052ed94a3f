package edu.valvinor.cs.expr;

import java.util.Set;

/**
 * Boolean operations.
 */
public class BoolOp extends NamedOp {

    // Constants
    public static BoolOp TRUE = new BoolOp("true", 0);
    /**
     * TRUE and FALSE take no arguments; the isTrue and isFalse tests below compare these exact
     * instances by reference.
     */
    public static BoolOp FALSE = new BoolOp("false", 0);

    // AND
    public static BoolOp AND = new BoolOp("&&", -1);

    // OR
    public static BoolOp OR = new BoolOp("||", -1);

    // XOR
    public static BoolOp XOR = new BoolOp("xor", -1);

    // Negation
    public static BoolOp NOT = new BoolOp("!", 1);

    // Implication
    public static BoolOp IMPL = new BoolOp("->", 2);

    // Boolean Equivalence
    public static BoolOp IFF = new BoolOp("<->", 2);

    // Reverse Implication
    // NOTE: This isn't normalized by false/true literals
    public static BoolOp LPMI = new BoolOp("<-", 2);

    // n-ary OR (not normalized by false/true literals)
    public static BoolOp ORN = new BoolOp("\\/\n  ", -1);

    private BoolOp(String name, int arity) {
        super(name, arity);
    }

    /**
     * These tests compare by reference against the shared constants, so any other BoolOp instance
     * with the same name does not match.
     */
    public static final boolean isTrue(Expr e) {
        return e.op() == TRUE;
    }

    public static final boolean isFalse(Expr e) {
        return e.op() == FALSE;
    }

    public static final boolean isNot(Expr e) {
        return e.op() == NOT;
    }

    public static final boolean isAnd(Expr e) {
        return e.op() == AND;
    }

    public static final boolean isOr(Expr e) {
        return e.op() == OR;
    }

    public static final boolean isImpl(Expr e) {
        return e.op() == IMPL;
    }

    public static final boolean isLpmi(Expr e) {
        return e.op() == LPMI;
    }

    public static final Expr and(Expr e1, Expr e2) {
        return e1.getFactory().op(AND).binApply(e1, e2);
    }

    public static final Expr or(Expr e1, Expr e2) {
        return e1.getFactory().op(OR).binApply(e1, e2);
    }

    public static final Expr not(Expr e) {
        return e.getFactory().op(NOT).unaryApply(e);
    }

    public static final Expr impl(Expr e1, Expr e2) {
        return e1.getFactory().op(IMPL).binApply(e1, e2);
    }

    public static final Expr iff(Expr e1, Expr e2) {
        return e1.getFactory().op(IFF).binApply(e1, e2);
    }

    public static final Expr lpmi(Expr e1, Expr e2) {
        return e1.getFactory().op(LPMI).binApply(e1, e2);
    }

    /**
     * Logical negation without creating a double negation
     * 
     * @param e
     * @return
     */
    public static final Expr lnot(Expr e) {

        // logical negation with double-negation elimination
        if (e.op() == NOT) {
            // Only one negation is removed: lnot(!!x) yields !x; use labs to strip every level.
            return e.arg(0);
        } else if (isFalse(e)) {
            return e.getFactory().trueExpr();
        } else if (isTrue(e)) {
            return e.getFactory().falseExpr();
        } else {
            return not(e);
        }
    }

    /**
     * Logical AND, simplified for identical and true/false operands
     * 
     * @param e1
     * @param e2
     * @return
     */
    public static final Expr land(Expr e1, Expr e2) {
        // Only reference identity is checked, so equal but distinct operands reach and(e1, e2)
        // unchanged.
        if (e1 == e2) {
            return e1;
        }

        // true is the neutral element of conjuntion
        if (isTrue(e1)) {
            return e2;
        }
        if (isTrue(e2)) {
            return e1;
        }

        // false is also the annihilating element of conjuntion
        if (isFalse(e1) || isFalse(e2)) {
            // The result comes from e1's factory even when e2 is the false operand.
            return e1.getFactory().falseExpr();
        }

        return and(e1, e2);
    }

    /**
     * Logical OR, simplified for identical and true/false operands
     * 
     * @param e1
     * @param e2
     * @return
     */
    public static final Expr lor(Expr e1, Expr e2) {
        // As in land, only reference identity collapses operands.
        if (e1 == e2) {
            return e1;
        }
        // false is the neutral element of disjunction
        if (isFalse(e1)) {
            return e2;
        }
        if (isFalse(e2)) {
            return e1;
        }

        // true is the annihilating element of disjunction
        if (isTrue(e1) || isTrue(e2)) {
            // Built from e1's factory whichever operand was true.
            return e1.getFactory().trueExpr();
        }

        return or(e1, e2);
    }

    /**
     * Returns the variable at the core of a (possibly recursively) negated
     * variable
     * 
     * @param e
     * @return
     */
    public static final Expr labs(Expr e) {
        // Example: labs(!!!x) returns x; a non-negated expression comes back unchanged.
        Expr r = e;
        while (r.op() == NOT) {
            r = r.arg(0);
        }
        return r;
    }

    /**
     * Add all terms of a clause to the input set
     * 
     * @param e
     * @param s
     * @return
     */
    public static final Set<Expr> terms(Expr e, Set<Expr> s) {
        // Any non-Boolean node is a leaf here, even if Boolean operators appear below it.
        if (!(e.op() instanceof BoolOp)) {
            // found a term
            s.add(e);
        } else {
            // keep exploring the expression for more terms
            for (int i = 0; i < e.arity(); i++) {
                // TRUE and FALSE have arity 0, so constants add nothing to the set; repeated terms
                // collapse according to the set's equality.
                terms(e.arg(i), s);
            }
        }

        return s;
    }
}
