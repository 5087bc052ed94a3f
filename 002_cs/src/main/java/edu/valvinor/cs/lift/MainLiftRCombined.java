/*
 * Combines two lift models into one four-valued model. Each component module gets a boolean
 * factory of the same family as the caller's factory and computes its own transition relation. The
 * two relations are merged into the caller's four-valued factory, where T becomes TT and F becomes
 * FF, and computeTrans then keeps every variable at TT or FF. The initial state comes from
 * liftEFTT alone: it is computed over booleans and copied in as TT/FF. setVarOrdering must come
 * before setMvSetFactory, which sizes factories from the ordering, and initializeInitState and
 * getVars must come before computeTrans, because the merges it dispatches to clear both component
 * modules.
 */
package edu.valvinor.cs.lift;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.algebra.LatticeFactory;
import edu.valvinor.cs.cudd.Cudd;
import edu.valvinor.cs.mdd.MDDManager;
import edu.valvinor.cs.mdd.MDDNode;
import edu.valvinor.cs.modelchecker.PropOrderIf;
import edu.valvinor.cs.mvset.CUBDDMvSet;
import edu.valvinor.cs.mvset.JADDMvSet;
import edu.valvinor.cs.mvset.JBDDMvSet;
import edu.valvinor.cs.mvset.JMvSet;
import edu.valvinor.cs.mvset.MDDMvSet;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvSetFactory;
import edu.valvinor.cs.mvset.MvState;
import edu.valvinor.cs.smv.SMVModule;
import edu.valvinor.cs.util.Assert;

import java.util.Arrays;

public class MainLiftRCombined extends SMVModule
{

    /**
     * Component lifts built in the constructor; each merge sets both to null once their relations
     * have been taken.
     */
    SMVModule liftEFTT;
    SMVModule liftTTEF;

    FiniteLattice twoVal;
    FiniteLattice threeVal;
    /**
     * fourVal is the lattice of the merged result; threeVal is used only by transferToThreeVal.
     */
    FiniteLattice fourVal;
    
    /**
     * Caller's four-valued factory; each merge casts it to the family it handles and builds the
     * result in its manager.
     */
    MvSetFactory dstFactory;
    
    public void setMvSetFactory (MvSetFactory factory) {
	this.dstFactory=factory;
	// Only the MDD, J, JBDD and JADD families are recognised. Each gets a boolean factory over
	// ordering.size() variables, shared by this module and both lifts, and any other family fails
	// the assertion.
	MvSetFactory ourFactory=
	    factory instanceof MDDMvSet.MDDMvSetFactory ?
	             MDDMvSet.newMvSetFactory
	                            (twoVal, ordering.size ()) :
	    factory instanceof JMvSet.JMvSetFactory ? 
			     JMvSet.newMvSetFactory (twoVal, ordering.size ())
		     : 
	    factory instanceof JBDDMvSet.JBDDMvSetFactory ? 
	        JBDDMvSet.newMvSetFactory (twoVal, ordering.size ())
    : 
	    factory instanceof JADDMvSet.JADDMvSetFactory ? 
			     JADDMvSet.newMvSetFactory (twoVal, ordering.size ())
		     : null;
	    			     
	if (ourFactory==null)
	    Assert.fail ("Hmm problems!");
	super.setMvSetFactory (ourFactory);
	liftEFTT.setMvSetFactory (ourFactory);
	liftTTEF.setMvSetFactory (ourFactory);
	
    }

    /**
     * Forwards to both lifts only; the constructor uses this to put them on twoVal, while
     * getLattice still reports fourVal.
     */
    public void setLattice (FiniteLattice l) {
	liftEFTT.setLattice (l);
	liftTTEF.setLattice (l);
    }

    public FiniteLattice getLattice () { return fourVal; }

    /**
     * The names returned are liftEFTT's; the result of liftTTEF's call is discarded.
     */
    public String[] getVars () {
	liftTTEF.getVars ();
	return liftEFTT.getVars ();
    }
    /**
     * The same ordering is shared with both lifts, so both relations use the same variable indices
     * before they are merged.
     */
    public void setVarOrdering (PropOrderIf o) {
	ordering=o;
	System.out.println ("Calling setVarOrdering on lifts");
	liftEFTT.setVarOrdering (o);
	liftTTEF.setVarOrdering (o);
    }

    public MvSet computeTrans () 
    {
	MvSet efttTrans=liftEFTT.computeTrans ();
	MvSet ttefTrans=liftTTEF.computeTrans ();
	MvSet rc=mergeMvSets (efttTrans, ttefTrans);
	// A variable that a lift leaves free would take TF and FT too: keep each one at TT or FF.
	for (int v=0; v<ordering.size (); v++)
	    rc=rc.and (dstFactory.createVarEquals (v, fourVal.getElementIdxByKey ("TT"))
		       .or (dstFactory.createVarEquals (v, fourVal.getElementIdxByKey ("FF"))));
	return rc;
    }

    /**
     * Picks the merge by the runtime type of the first relation and casts the second to the same
     * type; any other type gives null.
     */
    MvSet mergeMvSets (MvSet o1, MvSet o2) {
	if (o1 instanceof MDDMvSet)
	    return mergeMvSetsMDD (o1, o2);
	else if (o1 instanceof JMvSet)
	    return mergeMvSetsJoin (o1, o2);
	else if (o1 instanceof JADDMvSet)
	    return mergeMvSetsAdd (o1, o2);
	else if (o1 instanceof JBDDMvSet)
	    return mergeMvSetsBdd (o1, o2);
	return null;
    }

    /**
     * Moves both relations into dstFactory's manager, mapping T to TT and F to FF, then combines
     * them with Apply op PAIR.
     */
    MvSet mergeMvSetsAdd (MvSet o1, MvSet o2) {
	System.out.println ("Merging mvsets -- ADD");
	JADDMvSet n1=(JADDMvSet) o1;
	JADDMvSet n2=(JADDMvSet) o2;
	// The source nodes live in the manager behind ddManager and must be rebuilt in the destination
	// manager before the two can be combined.
	MDDManager m1=
	    ((JADDMvSet.JADDMvSetFactory)this.ddManager).getMddManager ();
	MDDManager m2=
	    ((JADDMvSet.JADDMvSetFactory)this.dstFactory).getMddManager ();
	MDDNode node1=n1.getAdd ();
	MDDNode node2=n2.getAdd ();



	//Well -- we have to move the nodes to another manager
	//=^ new factory!

	int[] transfer=new int[2];
	// Indexed by boolean element: T maps to TT and F maps to FF.
	transfer [twoVal.getElementIdxByKey ("T")]
	    =fourVal.getElementIdxByKey ("TT");
	transfer [twoVal.getElementIdxByKey ("F")]
	    =fourVal.getElementIdxByKey ("FF");

	System.out.println ("Transfering node1");
	node1=transferAdd (m1, m2, node1, transfer);
	System.out.println ("Transfering node2");
	node2=transferAdd (m1, m2, node2, transfer);

    
        System.out.println ("Composing");
	MDDNode res=m2.Apply (node1, node2, FiniteLattice.PAIR);
	MvSet rc=((JADDMvSet.JADDMvSetFactory) this.dstFactory).createMvSet (res);

	// Clearing the lifts, the source manager and the node references before System.gc lets the
	// boolean diagrams be reclaimed; the result stays reachable through rc.
	this.liftEFTT=this.liftTTEF=null;
	n1=n2=null;
        node1=node2=res=null;
	this.ddManager=null;

        System.out.println ("Garbage collecting");
	System.gc ();
	
	return rc;
    }

    /**
     * Rebuilds a boolean ADD in toManager: source variable k becomes variable 2k, and the branch
     * for value v moves to slot transfer[v], met with "variable 2k+1 equals transfer[v]". With T
     * to TT and F to FF, a node on variable 3 becomes a node on variable 6; its TT slot holds (var
     * 7 = TT) MEET the rebuilt T child, the FF slot is built the same way, and every other slot
     * stays zero. An entry of -1 drops that branch, and when two values map to one slot the later
     * one wins.
     */
    MDDNode transferAdd (MDDManager  fromManager, 
			  MDDManager  toManager, 
			  MDDNode     node, 
			  int[]       transfer)
    {
	if (node.isConstant ())
	    {
		// A leaf passes its value through transfer, so a T leaf becomes the TT constant.
		return toManager.getConstant (transfer [node.getValue ()]);
	    }
	int currIndex=(node.getVarIndex ())<<1;
	// The node has one child per element of the destination algebra, not per source child, because
	// children are placed by their transferred value.
	MDDNode[] ch=new MDDNode [toManager.getAlgebra ().size ()];
	//values that nothing maps to stay at zero
	Arrays.fill (ch, toManager.getZero ());
	for (int childIdx=0; childIdx<node.howManyChildren (); childIdx++)
	    {
		if (transfer [childIdx]==-1)
		    //Don't add this!
		    continue;
		MDDNode x = 
		    toManager.getVarEquals (currIndex+1, transfer [childIdx]);
		MDDNode tmp=transferAdd (fromManager, 
					 toManager,
					 node.getChild (childIdx),
					 transfer);
		tmp=toManager.Apply (x, tmp, FiniteLattice.MEET);
		ch[transfer [childIdx]]=tmp;
	    }
	return toManager.makeUnique (currIndex, ch);
    }

    MvSet mergeMvSetsBdd (MvSet o1, MvSet o2) {
	System.out.println ("Merging mvsets -- BDD");
	JBDDMvSet n1=(JBDDMvSet) o1;
	JBDDMvSet n2=(JBDDMvSet) o2;
	MDDManager m1=
	    ((JBDDMvSet.JBDDMvSetFactory)this.ddManager).getMddManager ();
	MDDManager m2=
	    ((JBDDMvSet.JBDDMvSetFactory)this.dstFactory).getMddManager ();
	// Only the first node of each source set is carried over.
	MDDNode[] nn={n1.getMddNodes ()[0], n2.getMddNodes ()[0]};
	//Well -- we have to move the nodes to another manager
	//=^ new factory!
	int[] buckets={0, 1};
	System.out.println ("Transfering the first");
	nn[0]=
	    m1.transfer (m2, nn[0], buckets, 2);
	System.out.println ("Transfering the second");
	nn[1]=
	    m1.transfer (m2, nn[1], buckets, 2);

	// Four entries per variable; with two variables the table is {1,1,3,3,5,5,7,7}.
	int[] replaceTable=new int[ordering.size ()<<2];
	//both variables of each pair '(n, n+1)' map to 'n+1'
	for (int i=0; i<replaceTable.length; i+=2)
	    replaceTable[i]=replaceTable[i+1]=i+1;
	System.out.println ("Renaming things...");
	// Only the second relation is renamed; the first keeps its indices, and the two nodes together
	// form the result.
	nn[1]=m2.renameVars (nn[1], replaceTable);
	System.out.println ("Creating result");
	MvSet rc=
	    ((JBDDMvSet.JBDDMvSetFactory) this.dstFactory).createMvSet (nn);
	nn=null;
	this.ddManager=null;
	this.liftEFTT=this.liftTTEF=null;
        System.out.println ("Running garbage collection");
	System.gc ();
	System.out.println ("Done with merging");
	return rc;
    }

    /**
     * Wraps the first BDD pointer of each input as a pair in the destination Cudd, adding one
     * reference to each there, without moving either pointer between managers.
     */
    MvSet mergeMvSets2 (MvSet o1, MvSet o2) {
	CUBDDMvSet n1=(CUBDDMvSet) o1;
	CUBDDMvSet n2=(CUBDDMvSet) o2;
	Cudd m2=
	    ((CUBDDMvSet.CUBDDMvSetFactory)this.dstFactory).getCudd ();
	int[] ptrs={n1.getBddPtrs ()[0], n2.getBddPtrs ()[0]};
	m2.ref (ptrs[0]); m2.ref (ptrs[1]);
	return ((CUBDDMvSet.CUBDDMvSetFactory) this.dstFactory)
	         .createMvSet (ptrs);
    }

    MvSet mergeMvSetsJoin (MvSet o1, MvSet o2) {
	System.out.println ("Merging mvSets using Join");
	JMvSet n1=(JMvSet) o1;
	JMvSet n2=(JMvSet) o2;
	MDDManager m1=
	    ((JMvSet.JMvSetFactory)this.ddManager).getMddManager ();
	MDDManager m2=
	    ((JMvSet.JMvSetFactory)this.dstFactory).getMddManager ();
	int[] transfer=new int[2];
	transfer [twoVal.getElementIdxByKey ("T")]
	    =fourVal.getElementIdxByKey ("TT");
	transfer [twoVal.getElementIdxByKey ("F")]
	    =fourVal.getElementIdxByKey ("FF");
	System.out.println ("Transfering node1");
	MDDNode node1=m1.transfer (m2, n1.getMddNodes ()[0], transfer);
	System.out.println ("Transfering node2");
	MDDNode node2=m1.transfer (m2, n2.getMddNodes ()[0], transfer);
	// The result array holds the second relation at slot 0 and the first at slot 1, the reverse of
	// the argument order.
	MDDNode[] rr=new MDDNode [2];
	rr[1]=node1;
	rr[0]=node2;
	n1=n2=null;
	this.ddManager=null;
	this.liftEFTT=this.liftTTEF=null;
        System.out.println ("Garbage collecting");
	System.gc ();
        System.out.println ("Building an MvSet");
	return ((JMvSet.JMvSetFactory) this.dstFactory).createMvSet (rr);
    }

    MvSet mergeMvSetsMDD (MvSet o1, MvSet o2) {
	System.out.println ("Merging mvSets using MDD");
	MDDMvSet n1=(MDDMvSet) o1;
	MDDMvSet n2=(MDDMvSet) o2;
	MDDManager m1=
	    ((MDDMvSet.MDDMvSetFactory)this.ddManager).getMddManager ();
	MDDManager m2=
	    ((MDDMvSet.MDDMvSetFactory)this.dstFactory).getMddManager ();
	int[] transfer=new int[2];
	transfer [twoVal.getElementIdxByKey ("T")]
	    =fourVal.getElementIdxByKey ("TT");
	transfer [twoVal.getElementIdxByKey ("F")]
	    =fourVal.getElementIdxByKey ("FF");
	System.out.println ("Transfering node1");
	MDDNode node1=m1.transfer (m2, n1.getMddNode (), transfer);
	System.out.println ("Transfering node2");
	MDDNode node2=m1.transfer (m2, n2.getMddNode (), transfer);
        System.out.println ("Composing");
	// PAIR joins the two transferred relations in the destination manager; node2 and the inputs
	// are then released before garbage collection.
	node1=m2.Apply (node1, node2, FiniteLattice.PAIR);
	node2=null;
	n1=n2=null;
	this.ddManager=null;
	this.liftEFTT=this.liftTTEF=null;
        System.out.println ("Garbage collecting");
	System.gc ();
        System.out.println ("Building an MvSet");
	return ((MDDMvSet.MDDMvSetFactory) this.dstFactory).createMvSet (node1);
    }

    /**
     * Cudd variant: both root pointers are moved into the destination Cudd, then the second is
     * permuted with the same pairing table as mergeMvSetsBdd.
     */
    MvSet mergeMvSets_cudd (CUBDDMvSet n1, CUBDDMvSet n2) {
	System.out.println ("Merging mvsets");
	Cudd m1=
	    ((CUBDDMvSet.CUBDDMvSetFactory)this.ddManager).getCudd ();
	Cudd m2=
	    ((CUBDDMvSet.CUBDDMvSetFactory)this.dstFactory).getCudd ();
	int[] nn={n1.getBddPtrs ()[0], n2.getBddPtrs ()[0]};
	// The printed flag is "true" when the two root pointers differ; it is checked again after the
	// transfer and permutation.
	System.out.println 
	    ("Before the transfer the pointers are different: " + 
	     (nn[0]==nn[1] ? "false" : "true"));

	System.out.println ("Transfering the first");
	nn[0]=
	    m1.transferPtr (m2, nn[0], 2);
	System.out.println ("Transfering the second");
	nn[1]=
	    m1.transferPtr (m2, nn[1], 2);

	int[] replaceTable=new int[ordering.size ()<<2];
	//both variables of each pair '(n, n+1)' map to 'n+1'
	for (int i=0; i<replaceTable.length; i+=2)
	    replaceTable[i]=replaceTable[i+1]=i+1;

	// The permuted pointer replaces nn[1], and the pointer from before the permutation is
	// dereferenced recursively because nothing refers to it afterward.
	int x=m2.bddPermutePtr (nn[1], replaceTable);
	m2.recursiveDeref (nn[1]);
	nn[1]=x;
	System.out.println 
	    ("After the transfer the pointers are different: " + 
	     (nn[0]==nn[1] ? "false" : "true"));
	

	MvSet rc=
	    ((CUBDDMvSet.CUBDDMvSetFactory) this.dstFactory).createMvSet (nn);
	nn=null;
	this.ddManager=null;
	this.liftEFTT=this.liftTTEF=null;
        System.out.println ("Running garbage collection");
	System.gc ();
	System.out.println ("Done with merging");
	return rc;
    }

    /**
     * Boolean initial state kept from the last initializeInitState call.
     */
    MvState boolInitState;
    /**
     * Returns liftEFTT's boolean initial state directly, without the four-valued copy.
     */
    public MvState initializeInitState2 (MvState s) {
	//We'll use the one from above.
	return liftEFTT.initializeInitState (s);
    }
    
    public MvState initializeInitState (MvState s) {
	//We'll use the one from above.
	this.boolInitState=new MvState (ordering.size (), twoVal);
	liftEFTT.initializeInitState (boolInitState);
	//Now transfer the values over to the four-val
	return transferToFourVal (boolInitState, s);
    }
    /**
     * Copies T and F to threeVal's T and F at the same index; other values in two leave three
     * unchanged.
     */
    MvState transferToThreeVal (MvState two, MvState three) {
	int T2=twoVal.getElementIdxByKey ("T");
	int T3=threeVal.getElementIdxByKey ("T");
	int F2=twoVal.getElementIdxByKey ("F");
	int F3=threeVal.getElementIdxByKey ("F");
	int[] restrictions=two.getRestrictions ();
	for (int i=0; i<restrictions.length; i++)
	    {
		if (restrictions[i]==T2)
		    three.setValue (i,  T3);
		else if (restrictions[i]==F2)
		    three.setValue (i,  F3);		    
	    }
	return three;
    }
    /**
     * Writes TT for T and FF for F; positions that are not T or F in two keep whatever four
     * already had.
     */
    MvState transferToFourVal (MvState two, MvState four) {
	int T2=twoVal.getElementIdxByKey ("T");
	int F2=twoVal.getElementIdxByKey ("F");
	int T4=fourVal.getElementIdxByKey ("TT");
	int F4=fourVal.getElementIdxByKey ("FF");
	int[] restrictions=two.getRestrictions ();
	for (int i=0; i<restrictions.length; i++)
	    {
		if (restrictions[i]==T2)
		    four.setValue (i,  T4);
		else if (restrictions[i]==F2)
		    four.setValue (i,  F4);		    
	    }
	return four;
    }

    /**
     * A missing or non-numeric first argument gives 3 floors.
     */
    public static SMVModule initModule (String[] args) {
	int nFloors;
	try
	    {
		nFloors=Integer.parseInt (args [0]);
	    }
	catch (Exception e)
	    {
		System.out.println ("Hmm, no floor: " + e);
		nFloors=3;
	    }
	return new MainLiftRCombined (nFloors);
    }

    /**
     * The lattices are parsed before the lifts are created, and setLattice(twoVal) then puts both
     * lifts on the boolean lattice; this module's own lattice is not set here.
     */
    public MainLiftRCombined (int nFloors) {
	super ("main");
	try
	    {
		twoVal=LatticeFactory.parse ("play/gxl/boolean.xml");
		fourVal=LatticeFactory.parse ("play/models/phone/4val-logic.xml");
		threeVal=LatticeFactory.parse ("play/gxl/3val-logic.xml");
	    }
	catch (Exception e)
	    {
		Assert.fail ("Hmm", e);
	    }
	liftEFTT=new MainLiftREFTT ("main", nFloors);
	liftTTEF=new MainLiftRTTEF ("main", nFloors);
	setLattice (twoVal);
    }

}
