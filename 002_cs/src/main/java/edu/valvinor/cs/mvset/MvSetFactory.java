package edu.valvinor.cs.mvset;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;

import java.util.HashMap;
import java.util.Map;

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

    /** The set with the same values as n, an MDD of any manager over the same lattice and variables. */
    default MvSet createFromMDD(MDDManager m, MDDNode n) {
        return fromMDD(this, n, new HashMap<>());
    }

    private static MvSet fromMDD(MvSetFactory f, MDDNode n, Map<MDDNode, MvSet> memo) {
        if (n.isConstant())
            return f.createConstant(n.getValue());
        MvSet r = memo.get(n);
        if (r == null) {
            r = f.bot();
            for (int i = 0; i < n.howManyChildren(); i++)
                r = r.or(f.createVarEquals(n.getVarIndex(), i).and(fromMDD(f, n.getChild(i), memo)));
            memo.put(n, r);
        }
        return r;
    }
}
