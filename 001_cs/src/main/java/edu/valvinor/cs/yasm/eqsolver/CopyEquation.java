package edu.valvinor.cs.yasm.eqsolver;

import java.util.Map;

/**
 * A copy equation must be provided variables where they copy the value from. 
 * <tt>eq: x<sub>0</sub> [use: { x<sub>1</sub> } ] = x<sub>1</sub></tt>
 * 
 *
 */
public class CopyEquation<V> extends AbstractEquation<V> {
	int useVar;
	
	/**
	 * Creates a copy equation
	 * 
	 * @param defVar Variable to be defined
	 * @param useVar Variable which value is stored in the def variable
	 */
	public CopyEquation(int defVar, int useVar) {
		super(defVar, useVar);
		this.useVar = useVar;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public V eval(Map<Integer, V> env) {
		// Returns null when useVar has no value in env.
		return env.get(this.useVar);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * The equation can be unstable iff the value of the used var is not stored
	 * in the defVar
	 */
	@Override
	public boolean maybeUnstable(Map<Integer, V> env) {
		// useVar must have a non-null value in env, or this throws NullPointerException. A missing
		// defVar value counts as unstable.
		return !env.get(this.useVar).equals(env.get(getDefVar()));
	}		

}
