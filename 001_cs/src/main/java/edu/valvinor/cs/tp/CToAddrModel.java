package edu.valvinor.cs.tp;

import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BindOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.CVarDeclOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.ExprRewriter;
import edu.valvinor.cs.expr.FunctionApplOp;
import edu.valvinor.cs.expr.NumericOp;
import edu.valvinor.cs.expr.RationalOp;
import edu.valvinor.cs.expr.SimpleTypeOp;
import edu.valvinor.cs.expr.TupleOp;
import edu.valvinor.cs.expr.VariableOp;
import edu.valvinor.cs.yasm.YasmStatistics;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rewrites C expressions into a memory model where every address is a (base, offset) pair and each
 * variable is a cell reached through a typed reference function.
 */
public class CToAddrModel implements CLCVCLTheoremProver.TPInitializer,
                ExprRewriter
{
    YasmStatistics stats = new YasmStatistics();
    
	/**
	 * Maps each supported range type to a bound reference function declared in the prover.
	 */
	private static class RefFunctionMap
	{
		ExprFactory fac;
		
		Map<Expr, Expr> refFunctionMap;
		
		private Expr intT, charT, addrT, intArrayT, charArrayT, addrArrayT;
		
		public class RefFunctionMapException extends Exception
		{
			public RefFunctionMapException(String msg)
			{
				super(msg);
			}
		}
		
		/**
		 * Constructor. Initializes a RefFunctionMap which knows how
		 * to handle int, char, addr and arrays of these as range types.
		 */
		public RefFunctionMap(ExprFactory fac)
		{
			this.fac = fac;
			
			// Keys are compared by identity, so a lookup matches only the same Expr instance used
			// when declaring.
			refFunctionMap = new IdentityHashMap<Expr, Expr>();
			
			//declares the reference functions for int, char, addr and
			//their arrays, both the function and the associated type
			declareRefFunctions();
		}
		
		/**
		 * Gives access to the key set of this.
		 */
		public Set<Expr> keySet()
		{
			return refFunctionMap.keySet();
		}
		
		/**
		 * Each reference function has type addr -> range type.
		 */
		private void declareRefFunction(String name, Expr type)
		{
			Expr funcName = fac.var(name);
			Expr funcType = CompoundTypeOp.funT(addrT, type);
			refFunctionMap.put(type, BindOp.bind(funcName, funcType));
		}
		
		private void declareRefFunctions()
		{
			intT = fac.op(SimpleTypeOp.INT);
			charT = fac.op(SimpleTypeOp.CHAR);
			addrT = fac.op(SimpleTypeOp.ADDR);
			
			intArrayT = CompoundTypeOp.arrayT(intT, intT);
			charArrayT = CompoundTypeOp.arrayT(intT, charT);
			addrArrayT = CompoundTypeOp.arrayT(intT, addrT);
			
			// These names must match those declared in init.
			declareRefFunction("I", intT);
			declareRefFunction("C", charT);
			declareRefFunction("A", addrT);
			declareRefFunction("IA", intArrayT);
			declareRefFunction("CA", charArrayT);
			declareRefFunction("AA", addrArrayT);
		}
		
		/**
		 * Gets the name of the refernce functions for a range type.
		 * @throws RefFunctionMapException if there is no reference 
		 *   function for the given range type
		 */
		public Expr get(Expr rangeType) throws RefFunctionMapException
		{
			//map any pointer type to addr,
			//since we just need a correct range
			if(CompoundTypeOp.isPtrT(rangeType))
			{
				rangeType = rangeType.getFactory().op(SimpleTypeOp.ADDR);
			}
			
			// Arrays of any index type collapse to an int-indexed array of the same range, and
			// arrays of pointers to arrays of addr.
			if(CompoundTypeOp.isArrayT(rangeType))
			{
				rangeType = CompoundTypeOp.arrayT(
								intT,
								CompoundTypeOp.isPtrT(CompoundTypeOp.rng(rangeType))
									? addrT : CompoundTypeOp.rng(rangeType));
			}						
			
			Expr refFunc = refFunctionMap.get(rangeType);
			
			// Range types other than the six declared, such as REAL, have no reference function.
			if(refFunc == null)
			{
				throw new RefFunctionMapException("no ref function for range type " + rangeType);
			}
			
			return BindOp.name(refFunc);
		}
		
		public List<Expr> allRefFunctions()
		{
			return null;
		}
	}
	

	Map<Expr, Integer> varAddressMap;
	
	RefFunctionMap refFunctions;
	
	//the address of the most recently allocated var (essentially
	//how many vars we allocated)
	int maxAddress;
		
	ExprFactory fac;
	
	SymbolTable symbolTable;
	
    
	
	/**
	 * Initialize the theorem prover with the correct use of typedefs.
	 */
	
	public void init(CVCLProcess process)
	{
		// A pair of ints is the address: .0 selects the base (the variable), .1 the offset within
		// it.
		process.declare("a", "TYPE = [INT, INT]");
		
		// One array per base for each kind of cell; I(x) reads IAA at base x.0, position x.1.
		process.declare("IAA", "INT -> ARRAY INT OF INT");
		process.declare("CAA", "INT -> ARRAY INT OF INT");
		process.declare("AAA", "INT -> ARRAY INT OF a");
		process.declare("I", "a -> INT = LAMBDA (x: a) : IAA(x.0)[x.1]");
		// Chars are stored as INT cells.
		process.declare("C", "a -> INT = LAMBDA (x: a) : CAA(x.0)[x.1]");
		process.declare("A", "a -> a = LAMBDA (x: a) : AAA(x.0)[x.1]");
		process.declare("IA",
				"a -> ARRAY INT OF INT = LAMBDA (x: a) : IAA(x.0)");
		process.declare("CA",
				"a -> ARRAY INT OF INT = LAMBDA (x: a) : CAA(x.0)");
		process.declare("AA",
				"a -> ARRAY INT OF a = LAMBDA (x: a) : AAA(x.0)");
		
		//mathematical absolute value definition
		process.declare("ABS", "INT->INT = LAMBDA(x:INT): (IF x < 0 THEN -x ELSE x ENDIF)");
	}
		
	
	/**
	 * Creates a new CToAddrModel based on the given expression
	 * factory and symbol table.
	 */
	public CToAddrModel(ExprFactory fac, SymbolTable symbolTable)
	{
		this.fac = fac;
		this.symbolTable = symbolTable;
		
		// Identity map, so two equal-looking but distinct variable Exprs get separate addresses.
		varAddressMap = new IdentityHashMap<Expr, Integer>();
		refFunctions = new RefFunctionMap(fac);
		maxAddress = 0;
				
		addSymbolTableVarsToMap();
	}
	
	/**
	 * Adds all vars in the symbol table to the var->address table.
	 * Dies if the same var is added twice, but otherwise
	 * does the trick nicely.
	 */
	private void addSymbolTableVarsToMap()
	{
		// Addresses follow the iteration order of varSet, starting at 1.
		for(Expr e : symbolTable.varSet())
		{
			addVarToMap(e);
		}
	}
	
	
	/**
	 * Adds a variable to the var-address map, making sure the var hasn't
	 * been added yet. Don't add a var twice unless you actually want a
	 * second copy added to the map - that'd be bad.
	 */
	private void addVarToMap(Expr e)
	{
		assert !varAddressMap.containsKey(e) : "trying to add var twice: " + e;
		// Pre-increment: the first variable gets address 1, leaving base 0 for the null pointer.
		varAddressMap.put(e, ++maxAddress);
	}
	
	
	/**
	 * Offset arithmetic keeps the base: (3, 0) + 1 becomes (3, 1).
	 */
	private Expr ptrAdd(Expr e1, Expr e2)
	{
		return TupleOp.tuple(
				CILIndirectionOp.dot(e1, 0),
				NumericOp.plus(CILIndirectionOp.dot(e1, 1), e2));
	}
	

	/**
	 * e1 - e2, adjusting for memory addresses (i.e., e1 + -e2 in index)
	 */
	private Expr ptrSub(Expr e1, Expr e2)
	{
		return TupleOp.tuple(
				CILIndirectionOp.dot(e1, 0),
				NumericOp.minus(CILIndirectionOp.dot(e1, 1), e2));
	}
	

	/**
	 * This is not thread-safe. It's really not meant to be.
	 */
	private Expr returnType;
	
	
    /**
     * Besides the rewritten expression, every call leaves the C type of its result in returnType;
     * callers must read it before the next recursive call overwrites it.
     */
    public Expr rewrite(Expr e)
    {
        try
        {
            // Start and stop are paired in finally, so nested recursive calls are counted even
            // when an exception escapes.
            stats.startAddrModel();
        
	        if(e.op() instanceof RationalOp)
	        {
	            if(RationalOp.isInt(e))
	            {
	                returnType = fac.op(SimpleTypeOp.INT);
	                return e;
	            }
	            else
	            {
	                returnType = fac.op(SimpleTypeOp.REAL);
	                return e;
	            }
	        }
	        else if(VariableOp.isVar(e) || CVarDeclOp.isCVarDecl(e))
	        {
	            //should come in the form b(r.0)[r.1]
	            returnType = typeOf(e);
	            // A variable at address 2 with type int becomes I((2, 0)), i.e. IAA(2)[0].
	            return FunctionApplOp.apply(
	                    getRefFunction(typeOf(e)),
	                                 addressOf(e));
	        }
	        else if(e.op() == CILIndirectionOp.ADDR_OF)
	        {
	            assert e.arg(0).op() instanceof VariableOp
	            	|| ArrayOp.isArraySel(e.arg(0))
	            	: "Cannot take address of non-lvalue " + e;
	            
	            if(ArrayOp.isArraySel(e.arg(0)))
	            {
	                // The index is rewritten before returnType is set, since rewriting it
	                // overwrites returnType.
	                Expr ind = rewrite(ArrayOp.getIndex(e.arg(0)));
	                returnType = CompoundTypeOp.ptrT(
	                                CompoundTypeOp.rng(
	                                        typeOf(ArrayOp.getArray(
	                                                e.arg(0)))));
	                // &a[i] is the array's address shifted by the index: (base, 0 + i).
	                return ptrAdd(addressOf(e.arg(0).arg(0)), ind);
	            }
	            else
	            {
	                returnType = CompoundTypeOp.ptrT(typeOf(e.arg(0)));
	                return addressOf(e.arg(0));
	            }
	        }
	        else if(e.op() == CILIndirectionOp.DEREF)
	        {                           
	            //should come in the form b(x.0)[x.1]
	            Expr df = rewrite(e.arg(0));
	            
	            // Only pointers may be dereferenced; the pointee type picks the reference
	            // function.
	            assert CompoundTypeOp.isPtrT(returnType)
	                : returnType + " is not a pointer"
	                + "\n  e : " + e;
	            
	            returnType = returnType.arg(0);
	            
	            // For *ip with ip of type ptr(int), this selects I, giving I(A(address of ip)).
	            Expr ref = getRefFunction(returnType);
	            
	            return FunctionApplOp.apply(ref, df);
	        }
	        else if(e.op() == ArrayOp.ARRAY_SEL)
	        {
	            Expr ar = rewrite(e.arg(0));
	            
	            assert CompoundTypeOp.isArrayT(returnType)
	            	: "Expected array, got " + returnType + " from rewriting "
	            	  + ar + " in expression " + e;

	            // The element's type is taken before rewriting the index overwrites returnType.
	            Expr elemType = CompoundTypeOp.rng(returnType);
	            Expr sel = ArrayOp.sel(ar, rewrite(e.arg(1)));
	            returnType = elemType;
	            return sel;
	        }
	        else if(e.op() == NumericOp.PLUS && e.arity() == 2)
	        {
	            Expr e1 = rewrite(e.arg(0));
	            
	            if(CompoundTypeOp.isPtrT(returnType))
	            {
	                // Saved because rewriting the right operand replaces returnType; the sum keeps
	                // the pointer type.
	                Expr rtold = returnType;
	                Expr e2 = rewrite(e.arg(1));
	                returnType = rtold;
	                return ptrAdd(e1, e2);
	            }
	            else
	            {
	                //maybe int
	                Expr e2 = rewrite(e.arg(1));
	                
	                // int + pointer is turned around so the pointer is always the first argument
	                // of ptrAdd.
	                if(CompoundTypeOp.isPtrT(returnType))
	                {
	                    return ptrAdd(e2, e1);
	                }
	                else
	                {
	                    return fac.op(e.op()).binApply(e1, e2);
	                }
	            }
	        }
	        else if(e.op() == NumericOp.MINUS && e.arity() == 2)
	        {
	            Expr e1 = rewrite(e.arg(0));
	            
	            if(CompoundTypeOp.isPtrT(returnType))
	            {
	                Expr rtold = returnType;
	                Expr e2 = rewrite(e.arg(1));
	                returnType = rtold;
	                return ptrSub(e1,e2);
	            }
	            else
	            {
	                //maybe int
	                Expr e2 = rewrite(e.arg(1));
	                //ASSUME: returnType will be int...
	                return fac.op(e.op()).binApply(e1, e2);
	            }
	        }
	        else if(e.op() instanceof ComparisonOp)
	        {
	            Expr e1 = rewrite(e.arg(0));
	            // Captured now, since the next rewrite overwrites returnType.
	            Expr r1 = returnType;
	            Expr e2 = rewrite(e.arg(1));
	            Expr r2 = returnType;
	            
	            //mixed and array means the array needs to become
	            //a pointer.
	            if(CompoundTypeOp.isPtrT(r1)
	            		&& CompoundTypeOp.isArrayT(returnType))
	            {
	                // Re-rewritten as &arg so both sides are addresses.
	                e2 = rewrite(CILIndirectionOp.addrOf(e.arg(1)));
	                r2 = returnType;
	            }   
	            
	            //guaranteed to be an int (0 or 1)
	            returnType = fac.op(SimpleTypeOp.INT);
	            
	            if(CompoundTypeOp.isPtrT(r1))
	            {
	                // Comparing a pointer with 0 compares it to the null address (0, 0); this test
	                // is by reference.
	                if((e.op() == ComparisonOp.EQ ||
	                        e.op() == ComparisonOp.NEQ) &&
	                        e2 == fac.intExpr(0))
	                {
	                    return fac.op(e.op()).binApply(e1,
	                            TupleOp.tuple(fac.intExpr(0), fac.intExpr(0)));
	                }
	                else
	                {               
	                    assert CompoundTypeOp.isPtrT(r2): "Don't know how to " +
	                	"compare " + e1 + " to " + e2 +
	                	"\n LHS type: " + r1 +
	                	"\n RHS type: " + r2 + 
	                	"\n e       : " + e;
	        
	                    if(e.op() == ComparisonOp.EQ ||
			                            e.op() == ComparisonOp.NEQ)
	                    {
	                    	return fac.op(e.op()).binApply(e1, e2);
	                    }
	                    else if(e.op() == ComparisonOp.LT)
	                    {
	                    	// Ordering pointers requires the same base; pointers into different
	                    	// variables are never ordered.
	                    	return BoolOp.and(
	                            ComparisonOp.eq(CILIndirectionOp.dot(e1, 0),
	                                            CILIndirectionOp.dot(e2, 0)),
	                            ComparisonOp.lt(CILIndirectionOp.dot(e1, 1),
	                            				CILIndirectionOp.dot(e2, 1)));
	                    }
	                    else if(e.op() == ComparisonOp.GT)
	                    {
	                    	return BoolOp.and(
	                            ComparisonOp.eq(CILIndirectionOp.dot(e1, 0),
	                                            CILIndirectionOp.dot(e2, 0)),
	                            ComparisonOp.gt(CILIndirectionOp.dot(e1, 1),
	                            				CILIndirectionOp.dot(e2, 1)));
	                    }
	                    else if(e.op() == ComparisonOp.LEQ)
	                    {
	                    	return BoolOp.and(
	                            ComparisonOp.eq(CILIndirectionOp.dot(e1, 0),
	                                            CILIndirectionOp.dot(e2, 0)),
	                            ComparisonOp.leq(CILIndirectionOp.dot(e1, 1),
	                            				 CILIndirectionOp.dot(e2, 1)));
	                    }
	                    else if(e.op() == ComparisonOp.GEQ)
	                    {
	                    	return BoolOp.and(
	                            ComparisonOp.eq(CILIndirectionOp.dot(e1, 0),
	                                            CILIndirectionOp.dot(e2, 0)),
	                            ComparisonOp.geq(CILIndirectionOp.dot(e1, 1),
	                            				 CILIndirectionOp.dot(e2, 1)));
	                    }
	                    else
	                    {
	                        // Only EQ, NEQ, LT, GT, LEQ and GEQ are translated for pointers.
	                        throw new RuntimeException("Unanticipated " +
	                        	"operation " + e.op());
	                    }
	                }
	            }
	            else
	            {
	                return fac.op(e.op()).binApply(e1, e2);
	            }
	
	        }
	
	        // Generic case: rewrite every argument, then rebuild with the same operator.
	        List<Expr> convertedArgs = new LinkedList<Expr>();
	        
	        for(Expr arg : e.args())
	        {
	            convertedArgs.add(rewrite(arg));
	        }
	        
	        // An update yields a value of the updated array's type.
	        if(e.op() == ArrayOp.ARRAY_UPD)
	        {
	            if(e.arg(0).op() instanceof VariableOp)
	            {
	                returnType = typeOf(e.arg(0));
	            }
	            else
	            {
	                returnType = e.arg(0);
	            }
	        }
	        
	        // Boolean results are typed as INT.
	        if(e.op() instanceof ComparisonOp
	                || e.op() instanceof BoolOp)
	        {
	            returnType = fac.op(SimpleTypeOp.INT);
	        }
	        
	        return fac.op(e.op()).naryApply(convertedArgs);
        }
        finally
        {
            stats.stopAddrModel();
        }
    }
    
    /**
     * For statistics gathering...
     */
    public void setStats(YasmStatistics stats)
    {
        this.stats = stats;
    }
    
	/**
	 * d is the argument of a deref or addr
	 * if it is a var, returns the type
	 * otherwise:
	 * LETTER -> 1
	 * ^LETTER -> 2
	 * &LETTER -> 0
	 * &^LETTER -> 1
	 */
	private Expr derefType(Expr d)
	{
		// Net indirection: each deref adds one, each address-of removes one; **p gives 2, &*p
		// gives 0.
		int depth = 0;
		
		while(CILIndirectionOp.isDeref(d) || CILIndirectionOp.isAddrOf(d))
		{
			if(CILIndirectionOp.isDeref(d))
				depth++;
			
			if(CILIndirectionOp.isAddrOf(d))
				depth--;
			
			d = d.arg(0);
		}
		
		assert VariableOp.isVar(d): "not a variable " + d;
		
		// For **p with p of type ptr(ptr(int)), this is int.
		return typeAt(typeOf(d), depth);
	}
	
	
	/**
	 * Get the type of t at depth depth
	 * Depth of 0 returns t itself
	 * depth of 1 means ptr(depth) or int[]
	 *
	 */
	private Expr typeAt(Expr type, int depth)
	{
		// Each level strips one layer; a depth of 0 or less returns the type unchanged.
		for(;depth > 0; depth--)
			type = type.arg(0);
		
		return type;
	}
	
	/**
	 * Gets the name of the correct reference function for the given type.
	 *
	 */
	private Expr getRefFunction(Expr rangeType)
	{
		try {
			return refFunctions.get(rangeType);
			
		} catch (Exception ex) {
			
			System.out.println("Range type failure on: " + rangeType);
			System.out.println("Map is: ");
			for (Expr e : refFunctions.keySet())
			{
				// Keys are declared range types, so this recursive lookup resolves for each of
				// them.
				System.out.println(e + " -> " + getRefFunction(e));
			}
			
			throw new RuntimeException(ex);
		}
		
		
	}


	/**
	 * Gets the type of the given value by looking it up in the symbol table.
	 * Throws a runtime exception if some *other* exception is encountered
	 * doing this.
	 */
	private Expr typeOf(Expr e)
	{
		try
		{
			return symbolTable.typeOf(e);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	
	/**
	 * Get the address of a var, as of the current time.  (only vars in the
	 * initial symbol table)
	 * Asserts that the given variable is currently in the variable ->
	 * address map.
	 */
	private Expr addressOf(Expr e)
	{
	    // A variable's address always has offset 0; its base is the number assigned at
	    // construction.
	    return TupleOp.tuple(fac.intExpr(varAddressMap.get(e)), fac.intExpr(0));
	}
	

	/**
	 * Prints the types of a ptr(ptr(int)) variable at depths 0 to 2.
	 */
	private static void testTypeAt() throws Exception
	{
		ExprFactory fac = new ExprFactoryImpl();
		Expr intT = fac.op(SimpleTypeOp.INT);
		fac.op(SimpleTypeOp.CHAR);
		
		Expr x = fac.var("x");
		Expr xT = CompoundTypeOp.ptrT(CompoundTypeOp.ptrT(intT));
		
		SymbolTable st = new SymbolTable();
		st.put(x, xT);
		
		// The constructor numbers x from the table, so typeOf can find it.
		CToAddrModel converter = new CToAddrModel(fac, st);

		System.out.println(converter.typeAt(converter.typeOf(x), 0));
		
		System.out.println(converter.typeAt(converter.typeOf(x), 1));

		System.out.println(converter.typeAt(converter.typeOf(x), 2));
		

	}
	
	
	public static void main(String[] args) throws Exception
	{		        
        System.out.println("\ntestTypeAt=======================================");
        testTypeAt();
        
	}

}
