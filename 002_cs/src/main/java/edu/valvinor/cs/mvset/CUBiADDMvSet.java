package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;

/**
 * A CUADDMvSet whose lattice-valued variables are encoded in binary: a variable v of a lattice of
 * n elements has w = ceil(log2 n) decision variables v*w+q, holding bit q of v's element index.
 */
public class CUBiADDMvSet extends CUADDMvSet {

    CUBiADDMvSet(CUBiADDMvSetFactory factory, int ptr) {
        super(factory, ptr);
    }

    public static CUBiADDMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new CUBiADDMvSetFactory(lattice, nVars);
    }

    /** Makes CUBiADDMvSets in one Cudd manager. */
    public static class CUBiADDMvSetFactory extends CUADDMvSetFactory {
        CUBiADDMvSetFactory(FiniteLattice lattice, int nVars) {
            super(lattice, nVars, VarEncoding.binary(lattice.size()));
        }

        MvSet create(int ptr) {
            return new CUBiADDMvSet(this, ptr);
        }
    }
}
