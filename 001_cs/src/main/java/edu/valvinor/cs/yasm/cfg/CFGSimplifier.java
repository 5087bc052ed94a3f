package edu.valvinor.cs.yasm.cfg;

/**
 * @description Simplifies a Control Flow Graph by using a specific algorithm, 
 *              plugged into an arbitrary graph
 *
 */
public interface CFGSimplifier {

	/**
	 * Implementations may change cfg in place and return that same object, as
	 * SimpleBlockSimplifier does.
	 */
	public CFGraph simplify(CFGraph cfg);
}
