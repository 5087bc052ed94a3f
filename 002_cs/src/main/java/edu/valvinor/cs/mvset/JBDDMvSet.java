package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

/**
 * The join-irreducible decomposition of JMvSet held in binary decision diagrams: an MDDManager over
 * the boolean lattice whose nodes have two children. A lattice-valued variable v of a lattice with
 * join-irreducibles j_0..j_(w-1) (taken here from the last to the first) is encoded in the w
 * decision variables v*w+q, each set when j_q <= the value. Slot q is j_q's diagram.
 */
public class JBDDMvSet extends JoinIrreducibleMvSet {

    static final FiniteLattice BOOL = new FiniteLattice("boolean", new String[] {"F", "T"},
                                                        new boolean[][] {{false, true}, {false, false}},
                                                        new int[] {1, 0});

    JBDDMvSet(JBDDMvSetFactory factory, MDDNode[] slots) {
        super(factory, slots);
    }

    public static JBDDMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new JBDDMvSetFactory(lattice, nVars);
    }

    /** Makes JBDDMvSets over one MDDManager of binary decision variables. */
    public static class JBDDMvSetFactory extends JoinIrreducibleMvSet.Factory {
        JBDDMvSetFactory(FiniteLattice lattice, int nVars) {
            super(lattice, nVars, new MDDManager(BOOL, nVars * lattice.getJoinIrreducibles().length, 2),
                  VarEncoding.joinIrreducibles(lattice, true, 0, 1), VarEncoding.joinIrreducibles(lattice, true));
        }

        MvSet create(MDDNode[] slots) {
            return new JBDDMvSet(this, slots);
        }
    }
}
