package edu.valvinor.cs.lift;

import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvState;
import edu.valvinor.cs.smv.SMVModule;

/**
 * An n-floor lift over whatever lattice is set, built with the MvSetFactory it is given. Its
 * variables are two-valued: f0..f(n-1) (the lift is at that floor), c0..c(n-1) (a call is
 * pending there), door (open) and up (the direction). A step: an open door closes; at a called
 * floor the door opens and the call is cleared; else the lift moves one floor towards a call,
 * keeping its direction while there are calls that way; calls arrive at any time. Whether an idle
 * lift with no calls parks where it is or returns to the ground floor is not settled: both
 * transitions take the values parkValue() and returnValue(), M by default.
 */
public abstract class MainLiftRAbstract extends SMVModule {

    int nFloors;

    public MainLiftRAbstract (String moduleName, int nFloors)
    {
	super (moduleName);
	this.nFloors=nFloors;
    }

    public String[] getVars () {
	return liftVars ();
    }

    /** The lift's own names, which computeTrans and initializeInitState use whatever getVars gives. */
    private String[] liftVars () {
	String[] vars=new String [2*nFloors+2];
	for (int i=0; i<nFloors; i++)
	    {
		vars [i]="f" + i;
		vars [nFloors+i]="c" + i;
	    }
	vars [2*nFloors]="door";
	vars [2*nFloors+1]="up";
	return vars;
    }

    /** The value of "an idle lift stays where it is" away from the ground floor. */
    int parkValue () { return lattice.getElementIdxByKey ("M"); }

    /** The value of "an idle lift moves one floor down" away from the ground floor. */
    int returnValue () { return lattice.getElementIdxByKey ("M"); }

    /** Top where variable name (x, or x' for the next state) has value b, bottom elsewhere. */
    MvSet is (String name, boolean b) {
	return ddManager.createVarEquals (ordering.getPropIndex (name), b ? top : bot);
    }

    MvSet same (String name) {
	return is (name, true).and (is (name + "'", true))
	    .or (is (name, false).and (is (name + "'", false)));
    }

    /** The lift at floor i only, now or (primed) next. */
    MvSet at (int i, boolean primed) {
	MvSet r=ddManager.top ();
	for (int j=0; j<nFloors; j++)
	    r=r.and (is ("f" + j + (primed ? "'" : ""), i==j));
	return r;
    }

    /** A call pending at one of the floors from..to-1. */
    MvSet calls (int from, int to) {
	MvSet r=ddManager.bot ();
	for (int j=from; j<to; j++)
	    r=r.or (is ("c" + j, true));
	return r;
    }

    public MvSet computeTrans () {
	MvSet r=ddManager.top ();
	// every variable, now and next, is two-valued
	for (String v : liftVars ())
	    r=r.and (is (v, true).or (is (v, false)))
		.and (is (v + "'", true).or (is (v + "'", false)));
	// a call stays until the door opens at its floor, which clears it; a new one may come
	for (int i=0; i<nFloors; i++)
	    r=r.and (is ("door'", true).and (is ("f" + i + "'", true)).and (is ("c" + i + "'", false))
		     .or (is ("door'", true).and (is ("f" + i + "'", true)).not ()
			  .and (is ("c" + i, false).or (is ("c" + i + "'", true)))));
	MvSet stay=is ("door'", false).and (same ("up"));
	MvSet down=is ("door'", false).and (is ("up'", false));
	MvSet up=is ("door'", false).and (is ("up'", true));
	MvSet move=ddManager.bot ();
	for (int i=0; i<nFloors; i++)
	    {
		MvSet above=calls (i+1, nFloors), below=calls (0, i);
		MvSet goUp=above.and (is ("up", true).or (below.not ()));
		MvSet step=is ("c" + i, true).and (is ("door'", true)).and (at (i, true)).and (same ("up"))
		    .or (is ("c" + i, false).and (goUp).and (up).and (at (i+1, true)))
		    .or (is ("c" + i, false).and (below).and (goUp.not ()).and (down).and (at (i-1, true)));
		MvSet idle=is ("c" + i, false).and (above.not ()).and (below.not ());
		if (i==0)
		    step=step.or (idle.and (stay).and (at (0, true)));
		else
		    step=step.or (idle.and (stay).and (at (i, true)).and (ddManager.createConstant (parkValue ())))
			.or (idle.and (down).and (at (i-1, true)).and (ddManager.createConstant (returnValue ())));
		move=move.or (at (i, false).and (step));
	    }
	MvSet closeDoor=is ("door", true).and (stay);
	for (int i=0; i<nFloors; i++)
	    closeDoor=closeDoor.and (same ("f" + i));
	return r.and (closeDoor.or (is ("door", false).and (move)));
    }

    public MvState initializeInitState (MvState s) {
	for (String v : liftVars ())
	    s.setValue (ordering.getPropIndex (v), v.equals ("f0") || v.equals ("up") ? top : bot);
	return s;
    }
}
