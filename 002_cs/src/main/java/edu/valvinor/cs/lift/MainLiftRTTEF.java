package edu.valvinor.cs.lift;

/**
 * The lift over the boolean lattice with the parking rule settled the other way: an idle lift with
 * no calls returns to the ground floor, one floor a step (T), and does not park where it is (F).
 */
public class MainLiftRTTEF extends MainLiftRAbstract {

    public MainLiftRTTEF (String moduleName, int nFloors)
    {
	super (moduleName, nFloors);
    }

    int parkValue () { return bot; }

    int returnValue () { return top; }
}
