/*
 * Stand-in for edu.valvinor.cs.cudd.Cudd, the Java binding to the native CUDD decision diagram
 * library, which no package serves. This is a small pure-Java replacement with only the members
 * the callers use: int node handles, ref/recursiveDeref bookkeeping, BDDs and ADDs with integer
 * leaves, permutation of variables and transfer between managers. Variables are kept in index
 * order (no reordering), there are no complement edges (a BDD is an ADD with leaves 0 and 1),
 * and dead nodes stay in the table (no garbage collection).
 */
package edu.valvinor.cs.cudd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntBinaryOperator;
import java.util.function.IntUnaryOperator;

public class Cudd
{
    /** The variable index of a leaf: deeper than every variable. */
    static final int CONST_INDEX=Integer.MAX_VALUE;

    record Key (int a, int b, int c) {}

    List<int[]> nodes=new ArrayList<int[]> ();  // {index, then (or value), else, refs}
    Map<Key, Integer> unique=new HashMap<Key, Integer> ();

    int mk (int index, int t, int e) {
	if (index!=CONST_INDEX && t==e)
	    return t;
	Key k=new Key (index, t, e);
	Integer p=unique.get (k);
	if (p!=null)
	    return p;
	nodes.add (new int[] {index, t, e, 0});
	if (index!=CONST_INDEX)
	    {
		nodes.get (t)[3]++;
		nodes.get (e)[3]++;
	    }
	unique.put (k, nodes.size ()-1);
	return nodes.size ()-1;
    }

    boolean isConstant (int p) { return nodes.get (p)[0]==CONST_INDEX; }
    int nodeReadIndex (int p) { return nodes.get (p)[0]; }
    int T (int p) { return nodes.get (p)[1]; }
    int E (int p) { return nodes.get (p)[2]; }
    int V (int p) { return nodes.get (p)[1]; }

    public void ref (int p) { nodes.get (p)[3]++; }

    /** Drops one reference; a node that nobody holds any more releases its children. */
    public void recursiveDeref (int p) {
	int[] n=nodes.get (p);
	if (--n[3]==0 && n[0]!=CONST_INDEX)
	    {
		recursiveDeref (n[1]);
		recursiveDeref (n[2]);
	    }
    }

    public int addConstPtr (int value) { return mk (CONST_INDEX, value, -1); }
    public int readOnePtr () { return addConstPtr (1); }
    public int readLogicZeroPtr () { return addConstPtr (0); }
    public int bddIthVarPtr (int i) { return mk (i, readOnePtr (), readLogicZeroPtr ()); }

    /** ADD of the leaf values combined pointwise by op. */
    public int addApplyPtr (IntBinaryOperator op, int f, int g) {
	return apply (op, f, g, new HashMap<Key, Integer> ());
    }

    int apply (IntBinaryOperator op, int f, int g, Map<Key, Integer> memo) {
	if (isConstant (f) && isConstant (g))
	    return addConstPtr (op.applyAsInt (V (f), V (g)));
	Key k=new Key (f, g, 0);
	Integer r=memo.get (k);
	if (r!=null)
	    return r;
	int v=Math.min (nodeReadIndex (f), nodeReadIndex (g));
	int ft=nodeReadIndex (f)==v ? T (f) : f, fe=nodeReadIndex (f)==v ? E (f) : f;
	int gt=nodeReadIndex (g)==v ? T (g) : g, ge=nodeReadIndex (g)==v ? E (g) : g;
	int res=mk (v, apply (op, ft, gt, memo), apply (op, fe, ge, memo));
	memo.put (k, res);
	return res;
    }

    public int addMonadicApplyPtr (IntUnaryOperator op, int f) {
	return addApplyPtr ((a, b) -> op.applyAsInt (a), f, f);
    }

    public int bddAndPtr (int f, int g) { return addApplyPtr ((a, b) -> a & b, f, g); }
    public int bddOrPtr (int f, int g) { return addApplyPtr ((a, b) -> a | b, f, g); }
    public int bddNotPtr (int f) { return addMonadicApplyPtr (a -> 1-a, f); }

    /** If-then-else with a 0/1 condition f; g and h may be ADDs. */
    public int addItePtr (int f, int g, int h) {
	return ite (f, g, h, new HashMap<Key, Integer> ());
    }

    int ite (int f, int g, int h, Map<Key, Integer> memo) {
	if (isConstant (f))
	    return V (f)!=0 ? g : h;
	if (g==h)
	    return g;
	Key k=new Key (f, g, h);
	Integer r=memo.get (k);
	if (r!=null)
	    return r;
	int v=Math.min (nodeReadIndex (f), 
			Math.min (nodeReadIndex (g), nodeReadIndex (h)));
	int[] p={f, g, h}, t=new int[3], e=new int[3];
	for (int i=0; i<3; i++)
	    {
		t[i]=nodeReadIndex (p[i])==v ? T (p[i]) : p[i];
		e[i]=nodeReadIndex (p[i])==v ? E (p[i]) : p[i];
	    }
	int res=mk (v, ite (t[0], t[1], t[2], memo), ite (e[0], e[1], e[2], memo));
	memo.put (k, res);
	return res;
    }

    /** Combines, with op, the two cofactors of every variable of the cube (a conjunction of variables). */
    public int addAbstractPtr (IntBinaryOperator op, int f, int cube) {
	Set<Integer> vars=new HashSet<Integer> ();
	for (int c=cube; !isConstant (c); c=T (c))
	    vars.add (nodeReadIndex (c));
	return abstr (op, f, vars, new HashMap<Integer, Integer> ());
    }

    int abstr (IntBinaryOperator op, int f, Set<Integer> vars, Map<Integer, Integer> memo) {
	if (isConstant (f))
	    return f;
	Integer r=memo.get (f);
	if (r!=null)
	    return r;
	int t=abstr (op, T (f), vars, memo), e=abstr (op, E (f), vars, memo);
	int res=vars.contains (nodeReadIndex (f)) ? 
	    addApplyPtr (op, t, e) : mk (nodeReadIndex (f), t, e);
	memo.put (f, res);
	return res;
    }

    public int bddExistAbstractPtr (int f, int cube) { return addAbstractPtr ((a, b) -> a | b, f, cube); }

    /** Variable i becomes permut[i]; the table need not be one-to-one. */
    public int addPermutePtr (int f, int[] permut) {
	return permute (f, permut, new HashMap<Integer, Integer> ());
    }

    public int bddPermutePtr (int f, int[] permut) { return addPermutePtr (f, permut); }

    int permute (int f, int[] permut, Map<Integer, Integer> memo) {
	if (isConstant (f))
	    return f;
	Integer r=memo.get (f);
	if (r!=null)
	    return r;
	int res=addItePtr (bddIthVarPtr (permut [nodeReadIndex (f)]),
			   permute (T (f), permut, memo), 
			   permute (E (f), permut, memo));
	memo.put (f, res);
	return res;
    }

    /** f with the variables of the cube (a conjunction of literals) fixed to their values there. */
    public int cofactorPtr (int f, int cube) {
	Map<Integer, Boolean> lits=new HashMap<Integer, Boolean> ();
	int zero=readLogicZeroPtr ();
	for (int c=cube; !isConstant (c); c=T (c)==zero ? E (c) : T (c))
	    lits.put (nodeReadIndex (c), T (c)!=zero);
	return cofactor (f, lits, new HashMap<Integer, Integer> ());
    }

    int cofactor (int f, Map<Integer, Boolean> lits, Map<Integer, Integer> memo) {
	if (isConstant (f))
	    return f;
	Integer r=memo.get (f);
	if (r!=null)
	    return r;
	Boolean lit=lits.get (nodeReadIndex (f));
	int res=lit!=null ? cofactor (lit ? T (f) : E (f), lits, memo) :
	    mk (nodeReadIndex (f), cofactor (T (f), lits, memo), cofactor (E (f), lits, memo));
	memo.put (f, res);
	return res;
    }

    /** Copies f into dst, where variable i becomes variable k*i. */
    public int transferPtr (Cudd dst, int f, int k) {
	return transfer (dst, f, k, new HashMap<Integer, Integer> ());
    }

    int transfer (Cudd dst, int f, int k, Map<Integer, Integer> memo) {
	if (isConstant (f))
	    return dst.addConstPtr (V (f));
	Integer r=memo.get (f);
	if (r!=null)
	    return r;
	int res=dst.mk (nodeReadIndex (f) * k, 
			transfer (dst, T (f), k, memo), 
			transfer (dst, E (f), k, memo));
	memo.put (f, res);
	return res;
    }

    /** The leaf reached when variable i takes inputs[i] (0 or 1). */
    public int evalPtr (int f, int[] inputs) {
	while (!isConstant (f))
	    f=inputs [nodeReadIndex (f)]!=0 ? T (f) : E (f);
	return V (f);
    }

    /** Number of nodes of f, leaves included. */
    public int dagSizePtr (int f) {
	Set<Integer> seen=new HashSet<Integer> ();
	List<Integer> todo=new ArrayList<Integer> ();
	todo.add (f);
	while (!todo.isEmpty ())
	    {
		int p=todo.remove (todo.size ()-1);
		if (seen.add (p) && !isConstant (p))
		    {
			todo.add (T (p));
			todo.add (E (p));
		    }
	    }
	return seen.size ();
    }
}
