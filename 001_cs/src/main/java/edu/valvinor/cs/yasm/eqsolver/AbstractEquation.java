package edu.valvinor.cs.yasm.eqsolver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *
 * @param <V> The domain of the variables. The equations expecting variables in
 * 			  some domain (likely corresponding to their solvers)
 * 
 */
public abstract class AbstractEquation<V> implements Equation<V> {
	int defVar;
	List<Integer> useVars;
	
	/**
	 * Creates a new equation with the given properties. 
	 */
	public AbstractEquation(int defVar, int useVar) {
		this.defVar = defVar;
		// singletonList is immutable, so useVars set here cannot be changed.
		this.useVars = Collections.singletonList(useVar);
	}
	
	/**
	 * Creates a new equation with the given properties
	 */
	public AbstractEquation(int defVar, List<Integer> useVars) {
		this.defVar = defVar;
		// The list is kept as given, not copied, and getUseVars returns it.
		this.useVars = useVars;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getDefVar() {
		return this.defVar;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<Integer> getUseVars() {
		return this.useVars;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public abstract V eval(Map<Integer, V> env);

	/**
	 * {@inheritDoc}
	 */
	public boolean maybeUnstable(Map<Integer, V> env) {
		// Conservative default: every bound variable enters the solver's initial work queue.
		return true;
	};
	
	/**
	 * {@inheritDoc}
	 */
	public boolean mayChange(Map<Integer, V> newEnv, int var, V oldV, V newV) {
		// Ignores which variable changed and how, so any change to a used var re-queues the
		// defVar.
		return maybeUnstable(newEnv);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isUpwardStable(Map<Integer, V> env) {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDownwardStable(Map<Integer, V> env) {
		return false;
	}
}
