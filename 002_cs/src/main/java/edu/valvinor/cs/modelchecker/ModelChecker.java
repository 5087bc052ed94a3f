package edu.valvinor.cs.modelchecker;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.ctl.CTLNode;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvSetFactory;
import edu.valvinor.cs.smv.SMVModule;

import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Multi-valued CTL model checking on a transition relation R(x, x') and initial states over the
 * variables of a PropOrderIf (unprimed 2i, primed 2i+1). doCTL gives the formula's value in every
 * state as an MvSet over the unprimed variables. EX p is the join over successors of R meet p, AX p
 * the meet over successors of (not R) join p; EF, AF, EG, AG, EU and AU are the usual least and
 * greatest fixpoints of those. Fairness conditions on a formula restrict its path quantifiers to
 * the paths that satisfy every condition infinitely often.
 */
public class ModelChecker {

    private final MvSetFactory factory;
    private final PropOrderIf order;
    private final MvSet trans;
    private final MvSet init;
    private final SMVModule module;
    private final int[] unprimed;
    private final int[] primed;
    private final int[] swap;

    /**
     * module may be null; when given, it resolves names that are not propositions
     * (SMVModule.getVarEquals).
     */
    public ModelChecker(MvSetFactory factory, PropOrderIf order, MvSet trans, MvSet init, SMVModule module) {
        this.factory = factory;
        this.order = order;
        this.trans = trans;
        this.init = init;
        this.module = module;
        unprimed = order.getUnPrimedProps();
        primed = order.getPrimedProps();
        swap = new int[order.size()];
        for (int i = 0; i < swap.length; i++)
            swap[i] = i ^ 1;
    }

    public FiniteLattice getLattice() {
        return factory.getLattice();
    }

    public MvSetFactory getFactory() {
        return factory;
    }

    public MvSet getMvTransRelation() {
        return trans;
    }

    public MvSet getInitialStates() {
        return init;
    }

    /** The value of ctl in every state (an MvSet over the unprimed variables). */
    public MvSet doCTL(CTLNode ctl) {
        List<CTLNode> fairness = ctl.getFairness();
        MvSet[] fair = null;
        if (!fairness.isEmpty()) {
            fair = new MvSet[fairness.size()];
            for (int i = 0; i < fair.length; i++)
                fair[i] = eval(fairness.get(i), null, null);
        }
        return eval(ctl, fair, fair == null ? null : fairEG(factory.top(), fair));
    }

    /** EX s: the join over the successors of R meet s. */
    public MvSet EX(MvSet s) {
        return trans.and(s.renameVars(swap)).existAbstract(primed);
    }

    /** AX s: the meet over the successors of (not R) join s. */
    public MvSet AX(MvSet s) {
        return trans.not().or(s.renameVars(swap)).forAllAbstract(primed);
    }

    /** The successors of s: the join over the predecessors of s meet R, over the unprimed variables. */
    public MvSet image(MvSet s) {
        return s.and(trans).existAbstract(unprimed).renameVars(swap);
    }

    /** E[a U b] = mu Z. b or (a and EX Z). */
    public MvSet EU(MvSet a, MvSet b) {
        return fixpoint(factory.bot(), z -> b.or(a.and(EX(z))));
    }

    /** A[a U b] = mu Z. b or (a and AX Z). */
    public MvSet AU(MvSet a, MvSet b) {
        return fixpoint(factory.bot(), z -> b.or(a.and(AX(z))));
    }

    /** EG a = nu Z. a and EX Z. */
    public MvSet EG(MvSet a) {
        return fixpoint(factory.top(), z -> a.and(EX(z)));
    }

    /** AG a = nu Z. a and AX Z. */
    public MvSet AG(MvSet a) {
        return fixpoint(factory.top(), z -> a.and(AX(z)));
    }

    /** Fair EG a = nu Z. a and, for each condition c, EX E[a U (Z and c)]. */
    public MvSet fairEG(MvSet a, MvSet[] fairness) {
        return fixpoint(factory.top(), z -> {
            MvSet next = a;
            for (MvSet c : fairness)
                next = next.and(EX(EU(a, z.and(c))));
            return next;
        });
    }

    /**
     * Applies step from z until nothing changes: the least fixpoint from bottom, the greatest from
     * top (step is monotone).
     */
    private static MvSet fixpoint(MvSet z, UnaryOperator<MvSet> step) {
        for (MvSet next = step.apply(z); !next.equals(z); next = step.apply(z))
            z = next;
        return z;
    }

    /**
     * fairness null: plain CTL. Otherwise fairStates = fair EG true, and E-operators are
     * restricted to fair paths, A-operators taken as their duals.
     */
    private MvSet eval(CTLNode f, MvSet[] fairness, MvSet fairStates) {
        switch (f.getKind()) {
        case CTLNode.ATOM:
            return atom(f.getName(), null);
        case CTLNode.EQUALS:
            return atom(f.getName(), f.getValue());
        case CTLNode.CONSTANT:
            return constant(f.getName());
        case CTLNode.NOT:
            return eval(f.getLeft(), fairness, fairStates).not();
        default:
            break;
        }
        MvSet a = eval(f.getLeft(), fairness, fairStates);
        MvSet b = f.getRight() == null ? null : eval(f.getRight(), fairness, fairStates);
        boolean fair = fairness != null;
        switch (f.getKind()) {
        case CTLNode.AND:
            return a.and(b);
        case CTLNode.OR:
            return a.or(b);
        case CTLNode.IMPLIES:
            return a.not().or(b);
        case CTLNode.EX:
            return fair ? EX(a.and(fairStates)) : EX(a);
        case CTLNode.AX:
            return fair ? EX(a.not().and(fairStates)).not() : AX(a);
        case CTLNode.EF:
            return fair ? EU(factory.top(), a.and(fairStates)) : EU(factory.top(), a);
        case CTLNode.AF:
            return fair ? fairEG(a.not(), fairness).not() : AU(factory.top(), a);
        case CTLNode.EG:
            return fair ? fairEG(a, fairness) : EG(a);
        case CTLNode.AG:
            return fair ? EU(factory.top(), a.not().and(fairStates)).not() : AG(a);
        case CTLNode.EU:
            return fair ? EU(a, b.and(fairStates)) : EU(a, b);
        case CTLNode.AU:
            return fair
                ? EU(b.not(), a.not().and(b.not()).and(fairStates)).not().and(fairEG(b.not(), fairness).not())
                : AU(a, b);
        default:
            throw new IllegalArgumentException("unknown CTL operator in " + f);
        }
    }

    private MvSet atom(String name, String value) {
        FiniteLattice lattice = getLattice();
        int var = order.getPropIndex(name);
        if (var >= 0 && value == null) {
            // the proposition's own value
            MvSet r = factory.bot();
            for (int e = 0; e < lattice.size(); e++)
                r = r.or(factory.createVarEquals(var, e).and(factory.createConstant(e)));
            return r;
        }
        if (var >= 0) {
            int e = lattice.getElementIdxByKey(value);
            if (e < 0)
                throw new IllegalArgumentException("\"" + value + "\" is not a value of the lattice " + lattice + " (in "
                                                   + name + " = " + value + ")");
            return factory.createVarEquals(var, e);
        }
        MvSet r = module == null ? null : module.getVarEquals(name, value);
        if (r != null)
            return r;
        if (value == null && lattice.getElementIdxByKey(name) >= 0)
            return constant(name);
        throw new IllegalArgumentException("unknown proposition \"" + name + "\"");
    }

    private MvSet constant(String key) {
        int e = getLattice().getElementIdxByKey(key);
        if (e < 0)
            throw new IllegalArgumentException("\"" + key + "\" is not a value of the lattice " + getLattice());
        return factory.createConstant(e);
    }
}
