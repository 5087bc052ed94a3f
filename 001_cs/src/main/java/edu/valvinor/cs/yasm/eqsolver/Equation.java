package edu.valvinor.cs.yasm.eqsolver;

import java.util.List;
import java.util.Map;

/**
 * An equation interface: a function which takes an environment holding the
 * values of <tt>useVars</tt> and returns a single value for the defVar
 * 
 * @param <V> The domain of the variables. The equations expecting variables in
 * 			  some domain (likely corresponding to their solvers)
 * 
 */
public interface Equation<V> {
	/**
	 * Gets the defining variable for for this equation
	 * 
	 * @return Defining variable
	 */
	public int getDefVar();
	
	/**
	 * Gets the using variables for this equation
	 * 
	 * @return Value of using variables -- in the order they were passed in 
	 * 		   constructor!
	 */
	public List<Integer> getUseVars();
	
	/**
	 * Actually operates on the values; computes the value of the next
	 * iteration of the defVar.
	 * 
	 * @param env Current environment of the variables
	 * 
	 * @return Next value of defVar
	 */
	public V eval(Map<Integer, V> env);
	
	/**
	 * Checks if an equation may be unstable, i.e. if it's value may change for
	 * any reason. It a good idea to make this method as accurate as possible.
	 * 
	 * @param env Current environment of the variables
	 *  
	 * @return True if it may be unstable, false if supposedly stable w.r.t.
	 * 		   environment, that is its value will not change for any reason.
	 */
	public boolean maybeUnstable(Map<Integer, V> env);

	/**
	 * A more accurate method (like {@link #maybeUnstable(Map)}) than it's
	 * general counterpart. Useful when a particular equation has more than
	 * one variable, and one of them changed in a way that may change the
	 * equation, and the other didn't
	 *
	 * @param newEnv New environment of the variables
	 * 
	 * @param var The variable that changed
	 * 
	 * @param oldV Old value this variable was at
	 * 
	 * @param newV New value that the variable has attained
	 * 
	 * @return True if may change upon attainment of newV, false otherwise
	 */
	public boolean mayChange(Map<Integer, V> newEnv, int var, V oldV, V newV);

	/**
	 * Decides if the equation is "upward stable" w.r.t. the environment i.e. 
	 * that its value will NOT change with the same, or grown environment 
	 * (like, variable values).
	 * 
	 * @param env Current environment
	 * @return True if upward stable, false otherwise
	 */
	public boolean isUpwardStable(Map<Integer, V> env);

	/**
	 * Decides if an equation is "downward stable" i.e. that its solution 
	 * bottoms out when the config point is assigned bottom value.
	 * 
	 * @param env Current environment
	 * @return True if downward stable, false otherwise
	 */
	public boolean isDownwardStable(Map<Integer, V> env);
}
