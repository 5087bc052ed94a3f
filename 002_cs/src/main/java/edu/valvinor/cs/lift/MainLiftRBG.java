/*
 * Builds the lift's transition relation in three-valued logic and turns it into a boolean one.
 * setMvSetFactory makes the superclass work on an MDD factory over threeVal, and it keeps the
 * caller's factory as the boolean target. computeTrans then adds a negated partner two indices
 * above each variable and resolves M toward top or bot according to the mode. It then moves the
 * diagram into the target factory, mapping T and F across. initializeInitState builds the initial
 * state the same way, three-valued first and then copied to boolean. The ordering must be in place
 * before setMvSetFactory, which sizes the factory from it.
 */
package edu.valvinor.cs.lift;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.algebra.LatticeFactory;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;
import edu.valvinor.cs.mvset.MDDMvSet;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvSetFactory;
import edu.valvinor.cs.mvset.MvState;
import edu.valvinor.cs.smv.SMVModule;
import edu.valvinor.cs.util.Assert;

public class MainLiftRBG extends MainLiftRAbstract {

    /**
     * True selects optimistic resolution of M, toward top, and false selects pessimistic
     * resolution, toward bot; the constructor sets it.
     */
    boolean optimistic = true;

    FiniteLattice twoVal;
    FiniteLattice threeVal;

    /**
     * Boolean target factory handed to setMvSetFactory; computeTrans casts it to
     * MDDMvSet.MDDMvSetFactory, so any other kind fails there.
     */
    MvSetFactory dstFactory;

    public void setMvSetFactory (MvSetFactory factory) {
	super.setMvSetFactory
	    (MDDMvSet.newMvSetFactory (threeVal, ordering.size ()));
	this.dstFactory = factory;
    } 

    /**
     * Callers see the boolean lattice even though the superclass computes over threeVal, because
     * computeTrans and initializeInitState move their results to twoVal before returning.
     */
    public FiniteLattice getLattice () { return twoVal; }

    public MvSet computeTrans () {
        System.out.println ("Computing 3-val transition relation");
	MvSet rel = super.computeTrans ();
	Assert.isTrue (rel instanceof MDDMvSet, "we only support MDDs");
	MDDMvSet.MDDMvSetFactory f
	    =(MDDMvSet.MDDMvSetFactory) ((MDDMvSet) rel).getFactory ();
	MDDNode n=((MDDMvSet) rel).getMddNode ();
	MDDManager m=f.getMddManager ();

	//first insert the bar variables
        System.out.println ("Inserting bar variables");
	n=insertBarVars (m, n);
        // Resolution runs after the bar variables are inserted, so it acts on the combined
        // diagram; reduce receives M's index and either top (optimistic) or bot (pessimistic).
        System.out.println ("Performing resolution following mode: " + 
			   ((optimistic ? "optimistic":"pessimistic")));
	//perform resolution
	n=m.reduce (n, 
		    lattice.getElementIdxByKey ("M"),
		    optimistic ? top : bot);
        System.out.println ("Moving the diagram to boolean");
	//move to the dstFactory
	MDDManager mm=((MDDMvSet.MDDMvSetFactory)dstFactory).getMddManager ();
	
	// Indexed by threeVal element: T goes to boolean T, F goes to boolean F, and M goes to -1,
	// which has no boolean counterpart.
	int[] map=new int [3];
	
	map [threeVal.getElementIdxByKey("T")]=
	    twoVal.getElementIdxByKey ("T");
	map [threeVal.getElementIdxByKey ("M")]=-1;
	map [threeVal.getElementIdxByKey ("F")]=twoVal.getElementIdxByKey ("F");
	n=m.transfer (mm, n, map);
	return ((MDDMvSet.MDDMvSetFactory) dstFactory).createMvSet (n);
    }

    /**
     * For each branch value v of a variable at index k, the child is combined (Apply with MEET) with
     * "variable k+2 equals lattice.unOp(v, NEG)". This is the same +2 offset and unOp that
     * initializeInitState uses. Constant leaves come back unchanged.
     */
    MDDNode insertBarVars (MDDManager m, MDDNode n)
    {
	if (n.isConstant ()) return n;
	int currIndex=n.getVarIndex ();
	int nextIndex=currIndex+2;
	MDDNode[] children=new MDDNode [n.howManyChildren ()];
	for (int xVal=0; xVal < children.length; xVal++)
	    {
		// Children are rewritten bottom-up first, so the MEET at this level applies to a subtree
		// that already carries its bar variables.
		MDDNode child=insertBarVars (m, n.getChild (xVal));
		MDDNode x=m.getVarEquals (nextIndex, lattice.unOp (xVal, FiniteLattice.NEG));
		child=m.Apply (x, child, FiniteLattice.MEET);
		children[xVal]=child;
	    }
	return m.makeUnique (currIndex, children);
    }

    public String[] getVars () {
	String[] vars=super.getVars ();
	// Twice as many names: each variable is followed by its own name plus "bar", so {a, b} becomes
	// {a, abar, b, bbar}.
	String[] varsWithBars=new String [vars.length<<1];
	for (int i=0;i< varsWithBars.length; i++)
	    {
		if ((i&1)==0)
		    //This is even
		    varsWithBars [i]=vars [i>>1];
		else
		    varsWithBars [i]=varsWithBars [i-1] + "bar";
	    }
	return varsWithBars;
    }

    public MvState initializeInitState (MvState s) {
	// Works on a three-valued state of the same size first, so NEG can be applied to each value
	// before anything is moved to boolean.
	MvState ternaryInitState=new MvState (ordering.size (),
					 threeVal);
	super.initializeInitState (ternaryInitState);
	int firstVar=ternaryInitState.getFirstVar ();
	int lastVar=ternaryInitState.getLastVar ();
	for (int i=firstVar; i<=lastVar; i++)
	    {
		// Names ending in "bar" are skipped; each other variable that has a value gives its
		// negation to the variable two places above, and an unset variable leaves its partner
		// unset.
		if (!ordering.getPropName (i).endsWith ("bar"))
		    {
			//ok now we know this is an interesting
			//variable.
			if (ternaryInitState.isSet (i))
			    {
				//Set - this is a defined value.
				//Set the barred variable, as well.
				ternaryInitState.setValue
				    (i+2,
				     lattice.unOp(ternaryInitState.getValue (i),FiniteLattice.NEG ));
			    }
		    }
	    }
		   
	return transferToBoolean (ternaryInitState, s);
    }
    /**
     * Copies only T and F into b at the same index; M and unset positions in three leave b
     * untouched.
     */
    MvState transferToBoolean (MvState three, MvState b) {
	int T2=twoVal.getElementIdxByKey ("T");
	int T3=threeVal.getElementIdxByKey ("T");
	int F2=twoVal.getElementIdxByKey ("F");
	int F3=threeVal.getElementIdxByKey ("F");
	int[] restrictions=three.getRestrictions ();
	for (int i=0; i<restrictions.length; i++)
	    {
		if (restrictions[i]==T3)
		    b.setValue (i,  T2);
		else if (restrictions[i]==F3)
		    b.setValue (i,  F2);		    
	    }
	return b;
    }


    /**
     * Exactly one argument selects optimistic mode, and none or more than one selects pessimistic.
     * A missing or non-numeric first argument falls back to 3 floors: no arguments gives 3 floors,
     * pessimistic, and {"5"} gives 5 floors, optimistic.
     */
    public static SMVModule initModule (String[] args) {
	System.out.println ("Intializing: " + 
	                    MainLiftRBG.class.getName ());
	System.out.println ("Will refer to this module as 'main'");
	String name="main";
	System.out.println ("Expecting one argument: numer of floors");
	int nFloors;
	try
	    {
		nFloors=Integer.parseInt (args [0]);
	    }
	catch (Exception e)
	    {
		System.out.println ("Hmm no arguments, got: " + e);
	        System.out.println ("Assuming 3 floors");
		nFloors=3;
	    }
	return new MainLiftRBG
	          (name, nFloors, args.length==1);
    }

    public MainLiftRBG (String moduleName, 
		     int    nFloors, 
		     boolean optimistic)
    {	
	super (moduleName, nFloors);
	this.optimistic=optimistic;
	try
	    {
		// Both lattices are read from fixed paths; a parse failure goes to Assert.fail.
		twoVal=LatticeFactory.parse ("play/gxl/boolean.xml");
		threeVal=LatticeFactory.parse ("play/gxl/3val-logic.xml");
	    }
	catch (Exception e)
	    {
		Assert.fail ("Hmm", e);
	    }
	// From here the superclass computes over threeVal.
	setLattice (threeVal);
    }
	
}
