package edu.valvinor.cs.tp;

import edu.valvinor.cs.expr.CVCLExprConverter;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * A theorem prover run as a command-line process (see CVCLProcess) that is given formulas as CVC
 * text. The process starts at the first command, after which the initializers set it up.
 */
public class CLCVCLTheoremProver implements ITheoremProver
{
	/**
	 * Declares what a fresh prover process needs (types, functions) before its first command.
	 */
	public interface TPInitializer
	{
		void init(CVCLProcess process);
	}
	
	
	List<TPInitializer> initializers = new LinkedList<TPInitializer>();
	
	CVCLExprConverter converter = new CVCLExprConverter();
	
	boolean verbose;
	
	CVCLProcess process;
	
	
	public CLCVCLTheoremProver(ExprFactory fac)
	{
		this(fac, false);
	}
	
	/**
	 * The formulas come from fac; the CVC text needs nothing from it.
	 * @param verbose echo every command and answer to System.err
	 */
	public CLCVCLTheoremProver(ExprFactory fac, boolean verbose)
	{
		this.verbose = verbose;
	}
	
	/**
	 * Runs init on the process before its first command.
	 */
	public void addInitializer(TPInitializer init)
	{
		initializers.add(init);
	}
	
	private CVCLProcess process()
	{
		if(process == null)
		{
			process = new CVCLProcess(verbose);
			
			for(TPInitializer init : initializers)
			{
				init.init(process);
			}
		}
		
		return process;
	}
	
	public void assertFormula(Expr e)
	{
		process().assertFormula(converter.convert(e));
	}
	
	public boolean query(Expr e)
	{
		return process().query(converter.convert(e));
	}
	
	/**
	 * The query runs between PUSH and POP, so whatever it leaves in the context is dropped.
	 */
	public boolean quickQuery(Expr e)
	{
		String f = converter.convert(e);
		CVCLProcess p = process();
		
		p.push();
		try
		{
			return p.query(f);
		}
		finally
		{
			p.pop();
		}
	}
}
