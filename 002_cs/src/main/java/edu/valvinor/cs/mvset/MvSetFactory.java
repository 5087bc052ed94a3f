package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;

/**
 * Makes the MvSets of one kind over a lattice and variables 0..getNumVars()-1. Each kind's class X
 * also offers public static X.XFactory newMvSetFactory(FiniteLattice, int nVars).
 */
public interface MvSetFactory {

    FiniteLattice getLattice();

    int getNumVars();

    /** The constant set with value elemIdx everywhere. */
    MvSet createConstant(int elemIdx);

    /** Top where variable var has value elemIdx, bottom elsewhere. */
    MvSet createVarEquals(int var, int elemIdx);

    default MvSet top() {
        return createConstant(getLattice().top());
    }

    default MvSet bot() {
        return createConstant(getLattice().bottom());
    }

    /** Top on the assignments that agree with the variables set in s, bottom elsewhere. */
    default MvSet createCube(MvState s) {
        MvSet r = top();
        for (int i = s.getFirstVar(); i <= s.getLastVar(); i++)
            if (s.isSet(i))
                r = r.and(createVarEquals(i, s.getValue(i)));
        return r;
    }
}
