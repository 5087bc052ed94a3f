package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

import java.util.Arrays;

/**
 * The common part of JMvSet and JBDDMvSet: for each join-irreducible element j of the lattice, in
 * the factory's slot order, the two-valued diagram of {s | j <= f(s)}. On a distributive lattice
 * meet, join and the abstractions work slot by slot, and f(s) is the join of the j whose slot holds
 * s.
 */
abstract class JoinIrreducibleMvSet implements MvSet {

    final Factory factory;
    final MDDNode[] slots;

    JoinIrreducibleMvSet(Factory factory, MDDNode[] slots) {
        this.factory = factory;
        this.slots = slots;
    }

    /** One diagram per join-irreducible, in the factory's slot order. */
    public MDDNode[] getMddNodes() {
        return slots.clone();
    }

    public MvSetFactory getFactory() {
        return factory;
    }

    private MvSet apply(MvSet other, int op) {
        MDDNode[] r = new MDDNode[slots.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.manager.Apply(slots[q], ((JoinIrreducibleMvSet) other).slots[q], op);
        return factory.create(r);
    }

    public MvSet and(MvSet other) {
        return apply(other, FiniteLattice.MEET);
    }

    public MvSet or(MvSet other) {
        return apply(other, FiniteLattice.JOIN);
    }

    /** j <= neg(f(s)) exactly when no join-irreducible k <= f(s) has k not <= neg(j). */
    public MvSet not() {
        FiniteLattice l = factory.lattice;
        MDDNode[] r = new MDDNode[slots.length];
        for (int q = 0; q < r.length; q++) {
            MDDNode any = factory.zero;
            for (int k = 0; k < slots.length; k++)
                if (!l.leq(factory.ji[k], l.neg(factory.ji[q])))
                    any = factory.manager.Apply(any, slots[k], FiniteLattice.JOIN);
            r[q] = factory.normalize(factory.manager.Apply(any, FiniteLattice.NEG));
        }
        return factory.create(r);
    }

    public MvSet existAbstract(int[] vars) {
        int[] bits = factory.enc.vars(vars);
        MDDNode[] r = new MDDNode[slots.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.normalize(factory.manager.abstractVars(slots[q], bits, true));
        return factory.create(r);
    }

    public MvSet forAllAbstract(int[] vars) {
        return not().existAbstract(vars).not();
    }

    public MvSet renameVars(int[] perm) {
        int[] table = factory.enc.perm(perm);
        MDDNode[] r = new MDDNode[slots.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.manager.renameVars(slots[q], table);
        return factory.create(r);
    }

    public MvSet restrict(MvState s) {
        int[] a = factory.enc.branches(s.getRestrictions());
        MDDNode[] r = new MDDNode[slots.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.normalize(factory.manager.restrict(slots[q], a));
        return factory.create(r);
    }

    /** Restricted to s, the set must be the constant it has at some completion of s. */
    public int evaluate(MvState s) {
        JoinIrreducibleMvSet r = (JoinIrreducibleMvSet) restrict(s);
        int[] a = factory.enc.complete(s.getRestrictions());
        int value = factory.lattice.bottom();
        for (int q = 0; q < slots.length; q++)
            if (factory.manager.evaluate(r.slots[q], a) == factory.one.getValue())
                value = factory.lattice.join(value, factory.ji[q]);
        return r.equals(factory.createConstant(value)) ? value : -1;
    }

    /** The nodes of all slots (a node shared by two slots counts twice). */
    public int size() {
        int n = 0;
        for (MDDNode s : slots)
            n += factory.manager.size(s);
        return n;
    }

    public boolean equals(Object o) {
        return o instanceof JoinIrreducibleMvSet && ((JoinIrreducibleMvSet) o).factory == factory
            && Arrays.equals(((JoinIrreducibleMvSet) o).slots, slots);
    }

    public int hashCode() {
        return Arrays.hashCode(slots);
    }

    /**
     * Slot q stands for join-irreducible ji[q]; every slot is kept at zero on the assignments of
     * the decision variables that encode no state (the mask), so that equal sets have equal
     * diagrams.
     */
    abstract static class Factory implements MvSetFactory {
        final FiniteLattice lattice;
        final int nVars;
        final MDDManager manager;
        final VarEncoding enc;
        final int[] ji;
        final MDDNode one;
        final MDDNode zero;
        final MDDNode mask;

        Factory(FiniteLattice lattice, int nVars, MDDManager manager, VarEncoding enc, int[] ji) {
            this.lattice = lattice;
            this.nVars = nVars;
            this.manager = manager;
            this.enc = enc;
            this.ji = ji;
            one = manager.getOne();
            zero = manager.getZero();
            mask = enc.mddMask(manager, nVars);
        }

        abstract MvSet create(MDDNode[] slots);

        MDDNode normalize(MDDNode n) {
            return manager.Apply(n, mask, FiniteLattice.MEET);
        }

        public MDDManager getMddManager() {
            return manager;
        }

        /** The set of the given slots (one diagram per join-irreducible, in slot order). */
        public MvSet createMvSet(MDDNode[] nodes) {
            MDDNode[] r = new MDDNode[nodes.length];
            for (int q = 0; q < r.length; q++)
                r[q] = normalize(nodes[q]);
            return create(r);
        }

        public FiniteLattice getLattice() {
            return lattice;
        }

        public int getNumVars() {
            return nVars;
        }

        public MvSet createConstant(int elemIdx) {
            MDDNode[] r = new MDDNode[ji.length];
            for (int q = 0; q < r.length; q++)
                r[q] = lattice.leq(ji[q], elemIdx) ? mask : zero;
            return create(r);
        }

        public MvSet createVarEquals(int var, int elemIdx) {
            MDDNode c = normalize(enc.mddCube(manager, var, elemIdx));
            MDDNode[] r = new MDDNode[ji.length];
            Arrays.fill(r, c);
            return create(r);
        }
    }
}
