package edu.valvinor.cs.yasm.eqsolver;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * An equation system corresponding to a lambda mu calculus term without 
 * abstractions. Consists of a sequence of equations that contain modality. 
 * 
 * @param <V> The domain of the variables. The equations expecting variables in
 * 			  some domain (likely corresponding to their solvers)
 * 
 */
public class EqSystem<V> {
	
	/* *******************************
	 * EqSystem internal data structures 
	 * ******************************* */

	/**
	 * Internal structure that maps variables to info
	 */
	protected Map<Integer, VarInfo> varInfo;
		
	/**
	 * Defines the least or the greatest fixed point modality for a given
	 * variable.
	 */
	public enum FixPtModality {
		LFP, GFP, ANY
	}
	
	/**
	 * Least ID assigned so far; equations added first get lower IDs
	 */
	protected int leastId = 0;
	
	/**
	 * Greatest ID assigned so far; equations added last get higher IDs
	 */
	protected int greatestId = 0;
	
	/**
	 * First Id that is guaranteed to be free for set upon a variable
	 */
	protected int freshVar = 0;
	
	/**
	 * Set of free variables
	 */
	protected Set<Integer> freeVars;
	
	/**
	 * Creates an empty equation system 
	 */
	public EqSystem() {
		// TreeMap makes values() and boundVars iterate in ascending var number, not insertion
		// order; varComparator gives insertion order.
		varInfo = new TreeMap<Integer, VarInfo>();
		freeVars = new TreeSet<Integer>();
	}
		
	/**
	 * Adds an equation into the system, at the beginning: its ID will be
	 * the previous least ID - 1, so that it is < down the chain
	 * 
	 * @param m Fixed point modality of the equation
	 * @param eq Equation itself
	 */
	public void addFirst(FixPtModality m, Equation<V> eq) {
		// IDs order equations and are not var numbers. Both counters start at 0, so addFirst
		// yields -1, -2, ... and addLast 1, 2, .... ID 0 is never used, and every addFirst
		// equation sorts before every addLast one.
		newVarInfo(--leastId, m, eq);
	}
	
	/**
	 * Adds an equation into the system, at the end: its ID will be
	 * the previous greatest ID + 1, so that it is > down the chain
	 * 
	 * @param m Fixed point modality of the equation
	 * @param eq Equation itself
	 */
	public void addLast(FixPtModality m, Equation<V> eq) {
		newVarInfo(++greatestId, m, eq);
	}
	
	/**
	 * Gets equation corresponding to a variable. <tt>null</tt> if no such
	 * equation
	 * 
	 * @param var Variable name
	 * @return Equation corresponding to this var
	 */
	public Equation<V> eqForVar(int var) {
		VarInfo vInfo = this.varInfo.get(var);
		return vInfo != null ? vInfo.getDefEq() : null;
	}
	
	/**
	 * Gets the modality of a variable. If no such variable, returns ANY
	 * 
	 * @param var Variable name
	 * @return Fixed point modality
	 */
	public FixPtModality varModality(int var) {
		VarInfo vInfo = this.varInfo.get(var);
		return vInfo != null ? vInfo.getFpMod() : FixPtModality.ANY; 
	}
	
	/**
	 * Get set of free variables, those that do not have an equation
	 * 
	 * @return Set of free variable IDs
	 */
	public Set<Integer> getFreeVars() {
		// Returns the internal set itself.
		return this.freeVars;
	}
	
	/**
	 * Gets lowest free number of variable names for this system to use
	 * 
	 * @return Fresh ID to be used for new variables
	 */
	public int getFreshVar() {
		return this.freshVar;
	}
	
	/**
	 * Tells if a particular variable is bound (has equation) or not
	 * 
	 * @param v Variable to check boundness for
	 * @return True if yes, false otherwise
	 */
	public boolean isBound(int v) {
		return this.varInfo.containsKey(v);
	}
	
	/**
	 * Tells if a particular variable has not been bound yet (has no equation)
	 * 
	 * @param v Variable to check boundness for
	 * @return True if such a var is free, false otherwise
	 */
	public boolean isFree(int v) {
		return this.freeVars.contains(v);		
	}

	/**
	 * Gets the set of all bound variables
	 * 
	 * @return Set of all bound variable IDs
	 */
	public Set<Integer> boundVars() {
		// A live key view that grows as equations are added.
		return varInfo.keySet();
	}
	
	/**
	 * Tells if there are no free variables in the system
	 * 
	 * @return True if no free variables, false otherwise
	 */
	public boolean isClosed() {
		return getFreeVars().isEmpty();
	}

	/**
	 * Number of variables in this system
	 * 
	 * @return Number of {bound} variables in the system
	 */
	public int size() {
		return this.varInfo.size();
	}
	
	/**
	 * Checks if a system is empty. Equivalent to <tt>size() == 0</tt>
	 * 
	 * @return True if no {bound} variables, false otherwise
	 */
	public boolean isEmpty() {
		return size() == 0;
	}
	
	/**
	 * Returns a {@link VarInfo}-based comparator that compares two variables
	 * by how they were inserted into the system
	 */
	public Comparator<Integer> varComparator() {
		return new Comparator<Integer>() {
			public int compare(Integer o1, Integer o2) {
				VarInfo vInfo1 = EqSystem.this.varInfo.get(o1);
				VarInfo vInfo2 = EqSystem.this.varInfo.get(o2);
				// Uses ordering IDs when both vars are bound. Otherwise it falls back to var
				// numbers, so bound and unbound vars are compared on different scales.
				if (vInfo1 != null && vInfo2 != null)
					return vInfo1.getId() - vInfo2.getId();
				return o1.intValue() - o2.intValue();
			}			
		};
	}
	
	/**
	 * Evaluates every equation of the system once on the given environment
	 * 
	 * @param env Initial environment. The results of evaluation are put in a 
	 * 			  copy of it which is returned
	 * @return New environment of variables to their values
	 */
	public Map<Integer, V> evaluate(Map<Integer, V> env) {
		// so far no var has new value
		Map<Integer, V> res = new TreeMap<Integer, V>();
		
		// copy the input env, so that it stays unchanged
		for (Map.Entry<Integer, V> entry: env.entrySet())
			res.put(entry.getKey(), entry.getValue());			
		
		// evaluate each equation on the input environment
		for (VarInfo vInfo: this.varInfo.values()) {
			Equation<V> eq = vInfo.getDefEq();
			// Every equation reads the input env, not res, so results of this pass do not feed
			// each other. One call is one simultaneous step.
			res.put(eq.getDefVar(), eq.eval(env));
		}
		return res;
	}
	
	/**
	 * Verifies if a given environment of variables (input) is a fixpoint of
	 * ALL system equations.
	 * 
	 * @param env Environment to check for fixpoint
	 * @return True if it is a fixpoint, false otherwise
	 */
	public boolean isFixpoint(Map<Integer, V> env) {
		// check every equation against the environment
		for (VarInfo vInfo: this.varInfo.values()) {
			Equation<V> eq = vInfo.getDefEq();
			
			// get the variable that this equation defines, the oldV and newV
			int var = eq.getDefVar();
			V oldV = env.get(var);
			// A var missing from env gives oldV null, which makes the check fail as long as eval
			// returns non-null.
			V newV = eq.eval(env);
			
			// if we found something that is not equal, return false
			if (!newV.equals(oldV))
				return false;
		}
		
		// if reached here, every equation kept its value
		return true;
	}
	
	/**
	 * Adds a new variable into the variable structures
	 * 
	 * @param id Ordering ID of the equation
	 * @param m Fixed point modality of the equation
	 * @param eq Equation defining the variable
	 * @return Info created for the defined variable
	 */
	protected VarInfo newVarInfo(int id, FixPtModality m, Equation<V> eq) {
		// see if we may insert a new VAR-> VarInfo mapping
		int var = eq.getDefVar();
		// The duplicate check precedes any state change, so a rejected equation leaves the system
		// untouched.
		if (this.varInfo.containsKey(var)) {
			throw new IllegalArgumentException(
					"Duplicate equation for variable: " + var);
		}
		// create a VarInfo
		VarInfo vInfo = new VarInfo(id, m, eq);
		
		// add the new mapping to the vars
		this.varInfo.put(var, vInfo);
		
		// also, make sure that the defined variable is no longer free
		// and that all the used variables are set as free (if necessary)
		// finally, get the biggest variable -- needed to know the fresh var
		int maxV = var;		
		// varInfo already holds var at this point, so an equation using its own defVar does not
		// mark it free. A var that was free becomes bound here.
		freeVars.remove(var);
		// freshVar becomes one past the largest var seen and never decreases: with freshVar 0, def
		// 3 using {1, 7} gives 8.
		for (int v: eq.getUseVars()) {
			// if no eq defines us, add us to the list of free vars
			if (!isBound(v))
				freeVars.add(v);
			// need to know max var number to set the fresh var
			if (v > maxV) maxV = v;
		}
		// set the fresh var appropriately 
		if (maxV >= freshVar)
			freshVar = maxV + 1;
		
		return vInfo;
	}
	
	/**
	 * Inner class containing data for a given variable: which equation defines
	 * it, which fixed point modality it has, what is its ID
	 */
	protected class VarInfo {
		protected int var;
		protected int id;
		protected FixPtModality fpMod;
		protected Equation<V> defEq;
		
		public VarInfo(int id, FixPtModality fpMod, Equation<V> defEq) {
			// var is read from the equation, so it always matches the key under which this info is
			// stored.
			this.var = defEq.getDefVar();
			this.id = id;
			this.fpMod = fpMod;
			this.defEq = defEq;
		}

		public int getVar() {
			return var;
		}

		public int getId() {
			return id;
		}

		public FixPtModality getFpMod() {
			return fpMod;
		}

		public Equation<V> getDefEq() {
			return defEq;
		}		
	}

}
