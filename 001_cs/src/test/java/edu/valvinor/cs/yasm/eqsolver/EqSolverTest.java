/*
 * Solves a small boolean equation system, one OrEquation per node of the graph, for least and
 * greatest fixpoints. It checks the resulting environments, the fixpoint and closure tests, the
 * variable order that addFirst sets, and that each variable may be defined only once.
 */
package edu.valvinor.cs.yasm.eqsolver;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Over the graph 0 -> 1, 1 -> 0, 1 -> 2, 3 -> 3, where 2 has no successor.
 */
public class EqSolverTest {

	/**
	 * x_def = base || x_s for some successor s.
	 */
	static class OrEquation extends AbstractEquation<Boolean> {
		boolean base;

		OrEquation(int def, boolean base, Integer... succs) {
			// def is the variable this equation defines; succs become the use variables eval
			// reads.
			super(def, Arrays.asList(succs));
			this.base = base;
		}

		/**
		 * env must bind every use variable.
		 */
		public Boolean eval(Map<Integer, Boolean> env) {
			boolean r = base;
			for (int s : getUseVars())
				r |= env.get(s);
			return r;
		}
	}

	EqSystem<Boolean> system(EqSystem.FixPtModality m, int target) {
		EqSystem<Boolean> sys = new EqSystem<Boolean>();
		sys.addLast(m, new OrEquation(0, target == 0, 1));
		sys.addLast(m, new OrEquation(1, target == 1, 0, 2));
		sys.addLast(m, new OrEquation(2, target == 2));
		// addFirst puts node 3's equation ahead of the others, which gives the varComparator order
		// 3, 0, 1, 2.
		sys.addFirst(m, new OrEquation(3, target == 3, 3));
		return sys;
	}

	Map<Integer, Boolean> all(boolean v) {
		Map<Integer, Boolean> env = new TreeMap<Integer, Boolean>();
		for (int i = 0; i < 4; i++)
			env.put(i, v);
		return env;
	}

	@Test
	public void leastFixpointFromBottom() {
		// which nodes reach node 2
		EqSystem<Boolean> sys = system(EqSystem.FixPtModality.LFP, 2);
		// From all false only 2 is true at first; truth then flows back along edges, to 1 and then
		// 0, while 3 loops on itself and stays false.
		Map<Integer, Boolean> env = new EqSolver<Boolean>(sys).solve(all(false));
		assertEquals("{0=true, 1=true, 2=true, 3=false}", env.toString());
		assertTrue(sys.isFixpoint(env));
		assertTrue(sys.isClosed());
	}

	@Test
	public void greatestFixpointFromTop() {
		// which nodes have an infinite path: the dead end 2 has none
		EqSystem<Boolean> sys = system(EqSystem.FixPtModality.GFP, -1);
		// From all true, 2 has no successor and no base, so it drops to false; 0 and 1 stay true
		// through each other and 3 through its self-loop.
		Map<Integer, Boolean> env = new EqSolver<Boolean>(sys).solve(all(true));
		assertEquals("{0=true, 1=true, 2=false, 3=true}", env.toString());
		assertTrue(sys.isFixpoint(env));
		// All true is not a fixpoint, since node 2 evaluates to false.
		assertFalse(sys.isFixpoint(all(true)));
		List<Integer> order = Arrays.asList(0, 1, 2, 3);
		order.sort(sys.varComparator());
		assertEquals(Arrays.asList(3, 0, 1, 2), order);
	}

	@Test(expected = IllegalArgumentException.class)
	public void oneEquationPerVariable() {
		// Node 1 already has an equation, so a second equation for it throws.
		system(EqSystem.FixPtModality.LFP, 0).addLast(EqSystem.FixPtModality.LFP, new CopyEquation<Boolean>(1, 0));
	}
}
