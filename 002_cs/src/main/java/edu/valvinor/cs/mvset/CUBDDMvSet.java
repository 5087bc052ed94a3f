package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.cudd.Cudd;

import java.util.Arrays;

/**
 * The join-irreducible decomposition of JBDDMvSet held as BDDs in a Cudd manager: one BDD per
 * join-irreducible j, the states where j <= f(s), over the same binary encoding of the
 * lattice-valued variables (and the same slot order) as JBDDMvSet. A set holds a reference to each
 * of its BDDs.
 */
public class CUBDDMvSet implements MvSet {

    private final CUBDDMvSetFactory factory;
    private final int[] ptrs;

    CUBDDMvSet(CUBDDMvSetFactory factory, int[] ptrs) {
        this.factory = factory;
        this.ptrs = ptrs;
        for (int p : ptrs)
            factory.dd.ref(p);
    }

    public static CUBDDMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new CUBDDMvSetFactory(lattice, nVars);
    }

    /** One BDD per join-irreducible, in slot order. */
    public int[] getBddPtrs() {
        return ptrs.clone();
    }

    public MvSetFactory getFactory() {
        return factory;
    }

    private int ptr(MvSet other, int q) {
        return ((CUBDDMvSet) other).ptrs[q];
    }

    public MvSet and(MvSet other) {
        int[] r = new int[ptrs.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.dd.bddAndPtr(ptrs[q], ptr(other, q));
        return new CUBDDMvSet(factory, r);
    }

    public MvSet or(MvSet other) {
        int[] r = new int[ptrs.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.dd.bddOrPtr(ptrs[q], ptr(other, q));
        return new CUBDDMvSet(factory, r);
    }

    /** j <= neg(f(s)) exactly when no join-irreducible k <= f(s) has k not <= neg(j). */
    public MvSet not() {
        FiniteLattice l = factory.lattice;
        Cudd dd = factory.dd;
        int[] r = new int[ptrs.length];
        for (int q = 0; q < r.length; q++) {
            int any = dd.readLogicZeroPtr();
            for (int k = 0; k < ptrs.length; k++)
                if (!l.leq(factory.ji[k], l.neg(factory.ji[q])))
                    any = dd.bddOrPtr(any, ptrs[k]);
            r[q] = dd.bddAndPtr(dd.bddNotPtr(any), factory.mask);
        }
        return new CUBDDMvSet(factory, r);
    }

    public MvSet existAbstract(int[] vars) {
        Cudd dd = factory.dd;
        int cube = factory.enc.bddVars(dd, vars);
        int[] r = new int[ptrs.length];
        for (int q = 0; q < r.length; q++)
            r[q] = dd.bddAndPtr(dd.bddExistAbstractPtr(ptrs[q], cube), factory.mask);
        return new CUBDDMvSet(factory, r);
    }

    public MvSet forAllAbstract(int[] vars) {
        return not().existAbstract(vars).not();
    }

    public MvSet renameVars(int[] perm) {
        int[] table = factory.enc.perm(perm);
        int[] r = new int[ptrs.length];
        for (int q = 0; q < r.length; q++)
            r[q] = factory.dd.bddPermutePtr(ptrs[q], table);
        return new CUBDDMvSet(factory, r);
    }

    public MvSet restrict(MvState s) {
        Cudd dd = factory.dd;
        int cube = factory.enc.bddState(dd, s.getRestrictions());
        int[] r = new int[ptrs.length];
        for (int q = 0; q < r.length; q++)
            r[q] = dd.bddAndPtr(dd.cofactorPtr(ptrs[q], cube), factory.mask);
        return new CUBDDMvSet(factory, r);
    }

    /** Restricted to s, the set must be the constant it has at some completion of s. */
    public int evaluate(MvState s) {
        CUBDDMvSet r = (CUBDDMvSet) restrict(s);
        int[] a = factory.enc.complete(s.getRestrictions());
        int value = factory.lattice.bottom();
        for (int q = 0; q < ptrs.length; q++)
            if (factory.dd.evalPtr(r.ptrs[q], a) != 0)
                value = factory.lattice.join(value, factory.ji[q]);
        return r.equals(factory.createConstant(value)) ? value : -1;
    }

    /** The nodes of all BDDs (a node shared by two counts twice). */
    public int size() {
        int n = 0;
        for (int p : ptrs)
            n += factory.dd.dagSizePtr(p);
        return n;
    }

    public boolean equals(Object o) {
        return o instanceof CUBDDMvSet && ((CUBDDMvSet) o).factory == factory && Arrays.equals(((CUBDDMvSet) o).ptrs, ptrs);
    }

    public int hashCode() {
        return Arrays.hashCode(ptrs);
    }

    /**
     * Makes CUBDDMvSets in one Cudd manager. Every BDD is kept at 0 on the assignments that
     * encode no state (the mask), so that equal sets have equal BDDs.
     */
    public static class CUBDDMvSetFactory implements MvSetFactory {
        private final FiniteLattice lattice;
        private final int nVars;
        private final Cudd dd = new Cudd();
        private final VarEncoding enc;
        private final int[] ji;
        private final int mask;

        CUBDDMvSetFactory(FiniteLattice lattice, int nVars) {
            this.lattice = lattice;
            this.nVars = nVars;
            enc = VarEncoding.joinIrreducibles(lattice, true, 0, 1);
            ji = VarEncoding.joinIrreducibles(lattice, true);
            mask = enc.bddMask(dd, nVars);
            dd.ref(mask);
        }

        public Cudd getCudd() {
            return dd;
        }

        /** The set of the given BDDs (one per join-irreducible, in slot order). */
        public MvSet createMvSet(int[] ptrs) {
            int[] r = new int[ptrs.length];
            for (int q = 0; q < r.length; q++)
                r[q] = dd.bddAndPtr(ptrs[q], mask);
            return new CUBDDMvSet(this, r);
        }

        public FiniteLattice getLattice() {
            return lattice;
        }

        public int getNumVars() {
            return nVars;
        }

        public MvSet createConstant(int elemIdx) {
            int[] r = new int[ji.length];
            for (int q = 0; q < r.length; q++)
                r[q] = lattice.leq(ji[q], elemIdx) ? mask : dd.readLogicZeroPtr();
            return new CUBDDMvSet(this, r);
        }

        public MvSet createVarEquals(int var, int elemIdx) {
            int[] r = new int[ji.length];
            Arrays.fill(r, dd.bddAndPtr(enc.bddCube(dd, var, elemIdx), mask));
            return new CUBDDMvSet(this, r);
        }
    }
}
