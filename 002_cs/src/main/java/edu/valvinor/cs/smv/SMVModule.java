package edu.valvinor.cs.smv;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.modelchecker.PropOrderIf;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvSetFactory;
import edu.valvinor.cs.mvset.MvState;

/**
 * A model given as code. A module class offers public static SMVModule initModule(String[] args),
 * which MCManager calls by reflection; MCManager then calls, in this order: getVars(),
 * setVarOrdering(an interleaved order of those names), getLattice(), setMvSetFactory(a factory
 * over getLattice() and ordering.size() variables), initializeInitState(new
 * MvState(ordering.size(), getLattice())) and computeTrans() (once, last).
 */
public abstract class SMVModule {

    protected String name;
    protected PropOrderIf ordering;
    protected FiniteLattice lattice;
    /** The lattice's top and bottom element indices, set by setLattice. */
    protected int top;
    protected int bot;
    protected MvSetFactory ddManager;

    public SMVModule(String name) {
        this.name = name;
    }

    public void setMvSetFactory(MvSetFactory factory) {
        ddManager = factory;
    }

    public void setLattice(FiniteLattice l) {
        lattice = l;
        top = l.top();
        bot = l.bottom();
    }

    public FiniteLattice getLattice() {
        return lattice;
    }

    /** The proposition names, in order. */
    public abstract String[] getVars();

    public void setVarOrdering(PropOrderIf o) {
        ordering = o;
    }

    /** The transition relation over the unprimed and primed variables. */
    public abstract MvSet computeTrans();

    /** Sets the initial values in s (unset variables are free) and returns it. */
    public abstract MvState initializeInitState(MvState s);

    /**
     * The set where variable var equals value, for names that are not propositions of the order
     * (for example enumerated variables encoded in several propositions); null when var is not
     * such a name. value is null for a bare name (a formula "x" rather than "x = v"). The checker
     * asks this for every name that is not a proposition, before lattice keys.
     */
    public MvSet getVarEquals(String var, String value) {
        return null;
    }
}
