package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

/**
 * An MvSet held as one two-valued MDD per join-irreducible element j of the lattice, the states
 * where j <= f(s). The MDDs are over the lattice-valued variables themselves (child i for element
 * i) and have the lattice's top and bottom as leaves. Slot q is the lattice's q-th join-irreducible.
 */
public class JMvSet extends JoinIrreducibleMvSet {

    JMvSet(JMvSetFactory factory, MDDNode[] slots) {
        super(factory, slots);
    }

    public static JMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new JMvSetFactory(lattice, nVars);
    }

    /** Makes JMvSets over one MDDManager. */
    public static class JMvSetFactory extends JoinIrreducibleMvSet.Factory {
        JMvSetFactory(FiniteLattice lattice, int nVars) {
            super(lattice, nVars, new MDDManager(lattice, nVars), VarEncoding.identity(lattice.size()),
                  lattice.getJoinIrreducibles());
        }

        MvSet create(MDDNode[] slots) {
            return new JMvSet(this, slots);
        }
    }
}
