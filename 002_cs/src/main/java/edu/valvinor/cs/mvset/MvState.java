package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;

import java.util.Arrays;

/**
 * A (partial) state: one lattice element index or "unset" (-1) for each variable 0..nVars-1.
 */
public class MvState {
    private final int[] restrictions;
    private final FiniteLattice lattice;

    /** A state with every variable unset. */
    public MvState(int nVars, FiniteLattice lattice) {
        this.restrictions = new int[nVars];
        this.lattice = lattice;
        Arrays.fill(restrictions, -1);
    }

    public FiniteLattice getLattice() {
        return lattice;
    }

    public int getFirstVar() {
        return 0;
    }

    /** The last variable index (inclusive). */
    public int getLastVar() {
        return restrictions.length - 1;
    }

    public boolean isSet(int var) {
        return restrictions[var] >= 0;
    }

    /** The value of var, or -1 when it is unset. */
    public int getValue(int var) {
        return restrictions[var];
    }

    /** Sets var to element elemIdx; -1 unsets it. */
    public void setValue(int var, int elemIdx) {
        restrictions[var] = elemIdx;
    }

    /** The values of all variables (-1 = unset); the array is the state's own. */
    public int[] getRestrictions() {
        return restrictions;
    }
}
