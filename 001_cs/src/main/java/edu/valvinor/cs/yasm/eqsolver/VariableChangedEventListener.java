package edu.valvinor.cs.yasm.eqsolver;

/**
 * Listener for variable change events
 */
public interface VariableChangedEventListener<V> {
	
	/**
	 * Notifies that the variable has changed from old to new given value
	 * 
	 * @param solver Solver in which the variable changed
	 * @param var Variable in the solver that change has happened to
	 * @param oldV Old value of the variable
	 * @param newV New value of the variable
	 */
	public void valueChanged(EqSolver<V> solver, int var, V oldV, V newV);
}
