/*
 * Each set wraps one diagram node together with the factory that made it. Every operation passes
 * the node to the factory's MDDManager and wraps the resulting node in a new MDDMvSet through
 * createMvSet, so the receiver is never changed. Binary operations read the other operand's node
 * directly, which means both operands must be MDDMvSets.
 */
package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

import java.util.function.BiConsumer;

/**
 * An MvSet held as one MDD whose variables range over the lattice's elements and whose leaves are
 * lattice elements.
 */
public class MDDMvSet implements MvSet {

    private final MDDMvSetFactory factory;
    /**
     * The diagram that holds this set's values; it lives in the factory's manager and is only read
     * here.
     */
    private final MDDNode node;

    MDDMvSet(MDDMvSetFactory factory, MDDNode node) {
        this.factory = factory;
        this.node = node;
    }

    public static MDDMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new MDDMvSetFactory(lattice, nVars);
    }

    public MDDNode getMddNode() {
        return node;
    }

    public MvSetFactory getFactory() {
        return factory;
    }

    private MDDManager m() {
        return factory.manager;
    }

    private MDDNode nodeOf(MvSet s) {
        // The cast means passing any other kind of MvSet throws ClassCastException.
        return ((MDDMvSet) s).node;
    }

    public MvSet and(MvSet other) {
        return factory.createMvSet(m().Apply(node, nodeOf(other), FiniteLattice.MEET));
    }

    public MvSet or(MvSet other) {
        return factory.createMvSet(m().Apply(node, nodeOf(other), FiniteLattice.JOIN));
    }

    public MvSet not() {
        return factory.createMvSet(m().Apply(node, FiniteLattice.NEG));
    }

    public MvSet existAbstract(int[] vars) {
        // The flag true picks existential abstraction (a join over the variables' values) and
        // false picks universal abstraction (a meet), as in forAllAbstract below.
        return factory.createMvSet(m().abstractVars(node, vars, true));
    }

    public MvSet forAllAbstract(int[] vars) {
        return factory.createMvSet(m().abstractVars(node, vars, false));
    }

    public MvSet renameVars(int[] perm) {
        return factory.createMvSet(m().renameVars(node, perm));
    }

    public MvSet restrict(MvState s) {
        return factory.createMvSet(m().restrict(node, s.getRestrictions()));
    }

    public int evaluate(MvState s) {
        // The state's own array goes straight to the manager, where -1 marks an unset variable.
        return m().evaluate(node, s.getRestrictions());
    }

    public int size() {
        return m().size(node);
    }

    public void forEachCube(BiConsumer<int[], Integer> visitor) {
        m().forEachPath(node, visitor);
    }

    public boolean equals(Object o) {
        // Two sets are equal only when they hold the very same node object; the diagrams'
        // structure is not compared, and hashCode follows the node to stay consistent with this.
        return o instanceof MDDMvSet && ((MDDMvSet) o).node == node;
    }

    public int hashCode() {
        return node.hashCode();
    }

    /** Makes MDDMvSets over one MDDManager. */
    public static class MDDMvSetFactory implements MvSetFactory {
        private final MDDManager manager;

        MDDMvSetFactory(FiniteLattice lattice, int nVars) {
            // Each factory builds its own manager, so sets from two different factories never
            // share nodes.
            manager = new MDDManager(lattice, nVars);
        }

        public MDDManager getMddManager() {
            return manager;
        }

        public MvSet createMvSet(MDDNode n) {
            return new MDDMvSet(this, n);
        }

        public FiniteLattice getLattice() {
            return manager.getAlgebra();
        }

        public int getNumVars() {
            return manager.getNumVars();
        }

        public MvSet createConstant(int elemIdx) {
            return createMvSet(manager.getConstant(elemIdx));
        }

        public MvSet createVarEquals(int var, int elemIdx) {
            return createMvSet(manager.getVarEquals(var, elemIdx));
        }
    }
}
