package edu.valvinor.cs.expr;

/**
 * Base class for type operators; types take no arguments.
 */
public abstract class TypeOp extends AbstractOperator {

    public TypeOp(String n)
    { 
	// Every type operator has arity zero, so subclasses choose only the name.
	super(n,0);
    }//end constructor


}//end class
