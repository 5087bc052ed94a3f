package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

/**
 * An MvSet held as one decision diagram over binary decision variables with lattice elements as
 * leaves. A lattice-valued variable v of a lattice with join-irreducibles j_0..j_(w-1) is encoded
 * in the w decision variables v*w+q, each taking its top branch when j_q <= the value and its
 * bottom branch otherwise. The diagram lives in an MDDManager over the lattice, whose nodes have a
 * child per element; the children other than top and bottom, and the assignments that encode no
 * state, are kept at zero, so that equal sets have equal diagrams.
 */
public class JADDMvSet implements MvSet {

    private final JADDMvSetFactory factory;
    private final MDDNode node;

    JADDMvSet(JADDMvSetFactory factory, MDDNode node) {
        this.factory = factory;
        this.node = node;
    }

    public static JADDMvSetFactory newMvSetFactory(FiniteLattice lattice, int nVars) {
        return new JADDMvSetFactory(lattice, nVars);
    }

    public MDDNode getAdd() {
        return node;
    }

    public MvSetFactory getFactory() {
        return factory;
    }

    private MvSet create(MDDNode n) {
        return new JADDMvSet(factory, n);
    }

    private MDDManager m() {
        return factory.manager;
    }

    public MvSet and(MvSet other) {
        return create(m().Apply(node, ((JADDMvSet) other).node, FiniteLattice.MEET));
    }

    public MvSet or(MvSet other) {
        return create(m().Apply(node, ((JADDMvSet) other).node, FiniteLattice.JOIN));
    }

    public MvSet not() {
        return factory.createMvSet(m().Apply(node, FiniteLattice.NEG));
    }

    public MvSet existAbstract(int[] vars) {
        return factory.createMvSet(m().abstractVars(node, factory.enc.vars(vars), true));
    }

    public MvSet forAllAbstract(int[] vars) {
        return not().existAbstract(vars).not();
    }

    public MvSet renameVars(int[] perm) {
        return create(m().renameVars(node, factory.enc.perm(perm)));
    }

    public MvSet restrict(MvState s) {
        return factory.createMvSet(m().restrict(node, factory.enc.branches(s.getRestrictions())));
    }

    /** Restricted to s, the set must be the constant it has at some completion of s. */
    public int evaluate(MvState s) {
        JADDMvSet r = (JADDMvSet) restrict(s);
        int value = m().evaluate(r.node, factory.enc.complete(s.getRestrictions()));
        return r.equals(factory.createConstant(value)) ? value : -1;
    }

    public int size() {
        return m().size(node);
    }

    public boolean equals(Object o) {
        return o instanceof JADDMvSet && ((JADDMvSet) o).node == node;
    }

    public int hashCode() {
        return node.hashCode();
    }

    /** Makes JADDMvSets over one MDDManager. */
    public static class JADDMvSetFactory implements MvSetFactory {
        private final MDDManager manager;
        private final VarEncoding enc;
        private final int nVars;
        private final MDDNode mask;

        JADDMvSetFactory(FiniteLattice lattice, int nVars) {
            this.nVars = nVars;
            enc = VarEncoding.joinIrreducibles(lattice, false, lattice.bottom(), lattice.top());
            manager = new MDDManager(lattice, nVars * enc.width);
            mask = enc.mddMask(manager, nVars);
        }

        public MDDManager getMddManager() {
            return manager;
        }

        /** The set of n, with the children and assignments that encode no state set to zero. */
        public MvSet createMvSet(MDDNode n) {
            return new JADDMvSet(this, manager.Apply(n, mask, FiniteLattice.MEET));
        }

        public FiniteLattice getLattice() {
            return manager.getAlgebra();
        }

        public int getNumVars() {
            return nVars;
        }

        public MvSet createConstant(int elemIdx) {
            return createMvSet(manager.getConstant(elemIdx));
        }

        public MvSet createVarEquals(int var, int elemIdx) {
            return createMvSet(enc.mddCube(manager, var, elemIdx));
        }
    }
}
