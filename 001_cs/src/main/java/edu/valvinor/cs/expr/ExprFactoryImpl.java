package edu.valvinor.cs.expr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds hash-consed expressions: the same operator (by equals) over the identical arguments gives
 * the identical Expr, so callers may compare expressions with == and key IdentityHashMaps by them.
 * Operators marked NonCanonOp are the exception; each of their expressions is a fresh object.
 */
public class ExprFactoryImpl implements ExprFactory {

    static final NamedOp NONDET = new NamedOp("nondet", 0);

    /**
     * The shared expressions, keyed by the list of their operator and arguments: the operator
     * compares by equals, the arguments by identity (Exprs do not override equals).
     */
    Map<List<Object>, Expr> table = new HashMap<List<Object>, Expr>();

    /**
     * Returns the shared expression op(args), creating it if needed.
     */
    Expr make(Operator op, Expr[] args) {
        if (op instanceof NonCanonOp)
            return new ExprImpl(op, args);
        List<Object> key = new ArrayList<Object>(Arrays.asList(args));
        key.add(0, op);
        Expr e = table.get(key);
        if (e == null) {
            e = new ExprImpl(op, args);
            table.put(key, e);
        }
        return e;
    }

    public Expr intExpr(int i) {
        return op(new RationalOp(i, 1));
    }

    public Expr ratExpr(int n, int d) {
        return op(new RationalOp(n, d));
    }

    public Expr var(String name) {
        return op(new VariableOp(name));
    }

    public Expr nondetExpr() {
        return op(NONDET);
    }

    public Expr strExpr(final String str) {
        return op(new NullaryOperator() {
                public String name() {
                    return "\"" + str + "\"";
                }
            });
    }

    /**
     * For an operator of arity 0 this is the finished constant; for others, a node to apply.
     */
    public Expr op(Operator op) {
        return make(op, Expr.EMPTY_EXPR_ARRAY);
    }

    public Expr trueExpr() {
        return op(BoolOp.TRUE);
    }

    public Expr falseExpr() {
        return op(BoolOp.FALSE);
    }

    /**
     * An expression of this factory. Equality is identity, which hash-consing makes structural.
     */
    class ExprImpl implements Expr {
        Operator op;
        Expr[] args;

        ExprImpl(Operator op, Expr[] args) {
            this.op = op;
            this.args = args;
        }

        public Operator op() {
            return op;
        }

        public Expr nullaryApply() {
            return make(op, EMPTY_EXPR_ARRAY);
        }

        public Expr unaryApply(Expr arg) {
            return make(op, new Expr[] { arg });
        }

        public Expr binApply(Expr lhs, Expr rhs) {
            return make(op, new Expr[] { lhs, rhs });
        }

        public Expr naryApply(Expr[] args) {
            return make(op, args.clone());
        }

        public Expr naryApply(List args) {
            return make(op, (Expr[]) args.toArray(new Expr[args.size()]));
        }

        public int arity() {
            return args.length;
        }

        public Expr arg(int index) {
            return args[index];
        }

        public List<Expr> args() {
            return Collections.unmodifiableList(Arrays.asList(args));
        }

        public boolean isWellFormed() {
            return op.isWellFormed(args);
        }

        public Expr subst(Map map) {
            return guardedSubst(map, null);
        }

        /**
         * Replaces every argument that is a key of map by its value, which is not searched again,
         * and substitutes into the other arguments, all at once. The location under & stays, as
         * assigning never moves it; only what its address is computed from is substituted. A null
         * guard allows everything.
         */
        public Expr guardedSubst(Map map, SubstGuard when) {
            if (when != null && !when.allows(this))
                return this;
            Expr[] newArgs = new Expr[args.length];
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                Expr a = args[i];
                Expr r = a;
                if (when == null || when.allows(a)) {
                    r = CILIndirectionOp.isAddrOf(this) ? null : (Expr) map.get(a);
                    if (r == null)
                        r = a.guardedSubst(map, when);
                }
                newArgs[i] = r;
                changed |= r != a;
            }
            return changed ? make(op, newArgs) : this;
        }

        public Expr substOp(Map map) {
            Operator o = (Operator) map.get(op);
            return o == null ? this : make(o, args);
        }

        public ExprFactory getFactory() {
            return ExprFactoryImpl.this;
        }

        public boolean contains(Expr e) {
            if (this == e)
                return true;
            for (Expr a : args)
                if (a.contains(e))
                    return true;
            return false;
        }

        public Set varSet(Set vSet) {
            if (op instanceof VariableOp)
                vSet.add(this);
            for (Expr a : args)
                a.varSet(vSet);
            return vSet;
        }

        /**
         * Constants print their name; one argument after a symbol name prints as a prefix (!x,
         * *p); two arguments around a symbol name print infix, (x && y); anything else, and every
         * PrefixOp, prints in function form, name(a, b).
         */
        public String toString() {
            String name = op.name();
            boolean symbol = name.length() > 0 && !Character.isLetter(name.charAt(0))
                && !(op instanceof PrefixOp);
            if (args.length == 0)
                return name;
            if (symbol && args.length == 1)
                return name + args[0];
            if (symbol && args.length == 2)
                return "(" + args[0] + (name.equals(",") ? ", " : " " + name + " ") + args[1] + ")";
            StringBuilder b = new StringBuilder(name).append('(');
            for (int i = 0; i < args.length; i++)
                b.append(i > 0 ? ", " : "").append(args[i]);
            return b.append(')').toString();
        }
    }
}
