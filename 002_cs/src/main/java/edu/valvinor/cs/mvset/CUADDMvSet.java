package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.cudd.Cudd;

/**
 * An MvSet held as one ADD in a Cudd manager, with lattice element indices as leaves. Each
 * lattice-valued variable v of a lattice of n elements has one decision variable per value: v*n+e
 * is set exactly when v has value e. A set holds a reference to its ADD.
 */
public class CUADDMvSet implements MvSet {

    final CUADDMvSetFactory factory;
    final int ptr;

    CUADDMvSet(CUADDMvSetFactory factory, int ptr) {
        this.factory = factory;
        this.ptr = ptr;
        factory.dd.ref(ptr);
    }

    public static CUADDMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new CUADDMvSetFactory(lattice, nVars, VarEncoding.oneHot(lattice.size()));
    }

    public MvSetFactory getFactory() {
        return factory;
    }

    private int ptr(MvSet other) {
        return ((CUADDMvSet) other).ptr;
    }

    public MvSet and(MvSet other) {
        return factory.create(factory.dd.addApplyPtr(factory.lattice::meet, ptr, ptr(other)));
    }

    public MvSet or(MvSet other) {
        return factory.create(factory.dd.addApplyPtr(factory.lattice::join, ptr, ptr(other)));
    }

    public MvSet not() {
        return factory.createMvSet(factory.dd.addMonadicApplyPtr(factory.lattice::neg, ptr));
    }

    public MvSet existAbstract(int[] vars) {
        Cudd dd = factory.dd;
        return factory.createMvSet(dd.addAbstractPtr(factory.lattice::join, ptr, factory.enc.bddVars(dd, vars)));
    }

    public MvSet forAllAbstract(int[] vars) {
        return not().existAbstract(vars).not();
    }

    public MvSet renameVars(int[] perm) {
        return factory.create(factory.dd.addPermutePtr(ptr, factory.enc.perm(perm)));
    }

    public MvSet restrict(MvState s) {
        Cudd dd = factory.dd;
        return factory.createMvSet(dd.cofactorPtr(ptr, factory.enc.bddState(dd, s.getRestrictions())));
    }

    /** Restricted to s, the set must be the constant it has at some completion of s. */
    public int evaluate(MvState s) {
        CUADDMvSet r = (CUADDMvSet) restrict(s);
        int value = factory.dd.evalPtr(r.ptr, factory.enc.complete(s.getRestrictions()));
        return r.equals(factory.createConstant(value)) ? value : -1;
    }

    public int size() {
        return factory.dd.dagSizePtr(ptr);
    }

    public boolean equals(Object o) {
        return o instanceof CUADDMvSet && ((CUADDMvSet) o).factory == factory && ((CUADDMvSet) o).ptr == ptr;
    }

    public int hashCode() {
        return ptr;
    }

    /**
     * Makes the ADD sets of one encoding in one Cudd manager. Every ADD is kept at the bottom
     * element on the assignments that encode no state (the mask), so that equal sets have equal
     * ADDs.
     */
    public static class CUADDMvSetFactory implements MvSetFactory {
        final FiniteLattice lattice;
        final int nVars;
        final Cudd dd = new Cudd();
        final VarEncoding enc;
        final int mask;

        CUADDMvSetFactory(FiniteLattice lattice, int nVars, VarEncoding enc) {
            this.lattice = lattice;
            this.nVars = nVars;
            this.enc = enc;
            mask = enc.bddMask(dd, nVars);
            dd.ref(mask);
        }

        MvSet create(int ptr) {
            return new CUADDMvSet(this, ptr);
        }

        MvSet createMvSet(int ptr) {
            return create(dd.addItePtr(mask, ptr, dd.addConstPtr(lattice.bottom())));
        }

        public FiniteLattice getLattice() {
            return lattice;
        }

        public int getNumVars() {
            return nVars;
        }

        public MvSet createConstant(int elemIdx) {
            return createMvSet(dd.addConstPtr(elemIdx));
        }

        public MvSet createVarEquals(int var, int elemIdx) {
            return createMvSet(dd.addItePtr(enc.bddCube(dd, var, elemIdx), dd.addConstPtr(lattice.top()),
                                            dd.addConstPtr(lattice.bottom())));
        }
    }
}
