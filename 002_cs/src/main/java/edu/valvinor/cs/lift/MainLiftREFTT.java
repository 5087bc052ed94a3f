package edu.valvinor.cs.lift;

/**
 * The lift over the boolean lattice with the parking rule settled one way: an idle lift with no
 * calls parks where it is (that transition is T) and does not return to the ground floor (F).
 */
public class MainLiftREFTT extends MainLiftRAbstract {

    public MainLiftREFTT (String moduleName, int nFloors)
    {
	super (moduleName, nFloors);
    }

    int parkValue () { return top; }

    int returnValue () { return bot; }
}
