package edu.valvinor.cs.yasm.eqsolver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * An equation solver. Requires an equation system to work.
 *
 * @param <V> The domain of the variables. This determines the types of the
 * inputs and outputs to the equations
 * 
 */
public class EqSolver<V> {
	/**
	 * Work queue: variables whose equations are to be re-evaluated
	 */
	protected Queue<Integer> wq;
	
	/**
	 * Environment to store variable values in
	 */
	protected Map<Integer, V> env;
	
	/**
	 * Equation system for this solver to work with
	 */
	protected EqSystem<V> eqSystem;
	
	/**
	 * List of variable->event listeners lists. Is indexed by variable and
	 * filled in when the solver is created
	 */
	protected List<List<VariableChangedEventListener<V>>> listeners;
	
	/**
	 * Dummy listener (prints that a var has changed)
	 */
	protected VariableChangedEventListener<V> historyObserver = 
		new SolverHistoryObserver<V>();
	
	
	/**
	 * Creates a new equation solver and assigns it the eq system to work with
	 * 
	 * @param eqSystem Equation system
	 */
	public EqSolver(EqSystem<V> eqSystem) {
		// initialize our work queue
		wq = new LinkedList<Integer>();
		
		// repopulate the data structures
		initSolver(eqSystem);
	}

	/**
	 * Initializes internal solver data structures for the given equation system
	 * 
	 * @param eqSystem New equation system the solver will be working with
	 */
	protected void initSolver(EqSystem<V> eqSystem) {
		// attach the eq system
		this.eqSystem = eqSystem;
		
		// initialize our listener lists, one per variable, each starting
		// with the history observer (if any)
		this.listeners = new ArrayList<List<VariableChangedEventListener<V>>>(eqSystem.getFreshVar());		
		// Builds one list per variable 0..freshVar-1; any variable outside that range makes
		// listeners.get throw. Field initializers run before the constructor body, so
		// historyObserver is already set here.
		for (int i = 0; i < eqSystem.getFreshVar(); ++i) {
			LinkedList<VariableChangedEventListener<V>> iListener = 
				new LinkedList<VariableChangedEventListener<V>>();
			if (historyObserver != null)
				iListener.add(historyObserver);
			listeners.add(iListener);
		}

		// assign listeners based on equations. For each var in eq, make the
		// event listener of the defVar listen to the changes in the var
		for (int i = 0; i < this.listeners.size(); i++) {
			// Only variables 0..freshVar-1 are looked up, so an equation with a negative defVar
			// gets no listener.
			Equation<V> eq = eqSystem.eqForVar(i);
			if (eq == null) continue;
			
			// create the listener for this equation			
			VariableChangedEventListener<V> eqListner = 
				new DefaultVariableChangedEventListener<V>(eq);
			
			// for each var add this listener to the list
			for (int var: eq.getUseVars()) {
				// A var that appears twice in useVars gets this listener twice.
				this.listeners.get(var).add(eqListner);
			}
		}
	}
	
	/**
	 * Solves a system with initial variable assignments
	 * 
	 * @param env Initial variable assignments
	 * 
	 * @return Final/cached variable assignments coming out of this solver
	 */
	public Map<Integer, V> solve(Map<Integer, V> env) {
		// our current environment is the env that is returned
		this.env = env;
		
		// populates our work queue for the first run
		initWorkQueue(this.env);
		
		// while still something to solve
		while (!wq.isEmpty()) {
			// take the first var from the work queue and attempt to compute
			// its next value. if successful, notify all the variable change
			// listeners of the solver about it
			int var = wq.remove().intValue();
			// Only bound vars are ever queued, so eqForVar is non-null here. eval must not return
			// null, since equals is called on its result.
			V newV = eqSystem.eqForVar(var).eval(this.env);
			V oldV = this.env.get(var);
			// Only a real change updates env and fires listeners; this is what lets the queue
			// drain.
			if (!newV.equals(oldV)) {
				// Writes into the caller's map, and solve returns that same map.
				this.env.put(var, newV);
				sendVariableChangedEvent(var, oldV, newV);
			}
		}
		// finally, return the environment
		return this.env;
	}
	
	/**
	 * Gets the environment of the solver. At any given points of time, there
	 * is only one environment: either from last iteration, or from solve input
	 */
	protected Map<Integer, V> getEnv() {
		return this.env;
	}
	
	/**
	 * Adds a event listener to receive events about changed variable
	 * 
	 * @param var Var id to listen for
	 * @param l Listener itself
	 */
	public void addVariableChangedEventListener(int var, VariableChangedEventListener<V> l) {
		this.listeners.get(var).add(l);
	}
	
	/**
	 * Sends out a notification for the listeners of the variable that variable
	 * was changed from oldV to newV
	 */
	protected void sendVariableChangedEvent(int var, V oldV, V newV) {
		List<VariableChangedEventListener<V>> vListeners = this.listeners.get(var);
		// Guards only against a null list; a var at or above freshVar still throws from get.
		if (vListeners == null) return;
		for (VariableChangedEventListener<V> l: vListeners)
			l.valueChanged(this, var, oldV, newV);
	}
	

	/**
	 * Initializes the work queue for this run
	 * 
	 * @param env Current environment of the solver (starting point)
	 */
	protected void initWorkQueue(Map<Integer, V> env) {
		// for each bound variable get its equation and populate the work queue
		for (int var: eqSystem.boundVars()) {
			// if an equation is maybe unstable then it may change its value
			// and therefore warrant being added to the work queue
			if (eqSystem.eqForVar(var).maybeUnstable(env)) {
				// Vars are queued in boundVars order, which is ascending var number.
				addVarToWorkQueue(var);
			}
		}
	}
	
	/**
	 * Inserts a variable into the work queue. Fixpoint modality does not 
	 * matter, as the question of stability has been addressed already. The
	 * method encapsulates the order in which we will be processing the vars
	 * 
	 * @param var Variable to insert into the work queue
	 */
	protected void addVarToWorkQueue(int var) {
		// FIFO with no deduplication. A var can sit in the queue more than once, and each extra
		// entry just re-evaluates it.
		this.wq.add(new Integer(var));
	}
	
	/*
	 * ******************************************************************** 
	 * Testing listener classes
	 * ********************************************************************
	 */	
	
	/**
	 * A dummy historyObserver that simply prints on the screen which var has 
	 * changed
	 */
	protected class SolverHistoryObserver<V> implements VariableChangedEventListener<V> {
		public void valueChanged(EqSolver<V> solver, int var, V oldV, V newV) {
			// Attached to every variable's list, so it prints on every change.
			System.out.println("Variable " + var + " has changed");
		}
	}
	
	/*
	 * ******************************************************************** 
	 * Default classes
	 * ********************************************************************
	 */
	
	/**
	 * A default {@link VariableChangedEventListener} implementation that will
	 * enter the defVar of the contained equation into the work queue. I.e. this
	 * listener can be used to respond to event when a variable used by the eq
	 * has changed
	 */
	protected class DefaultVariableChangedEventListener<V> implements VariableChangedEventListener<V> {
		Equation<V> eq;
		
		protected DefaultVariableChangedEventListener(Equation<V> eq) {
			this.eq=eq;
		}
		
		public void valueChanged(EqSolver<V> solver, int var, V oldV, V newV) {
			// solver.getEnv() already holds newV for var when this runs.
			if (this.eq.mayChange(solver.getEnv(), var, oldV, newV)) {
				// Queues into the enclosing solver, not the solver passed in.
				addVarToWorkQueue(this.eq.getDefVar());
			}
		}
	}
}
