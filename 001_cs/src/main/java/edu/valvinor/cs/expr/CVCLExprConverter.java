package edu.valvinor.cs.expr;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Writes expressions in the CVC presentation language, as CToAddrModel's rewritten formulas
 * need them: addresses are pairs, a.n projects, reference functions are applied as f(x).
 */
public class CVCLExprConverter
{
  /**
   * Operators written between their arguments; keyed by identity, since distinct operators may
   * be equal by name and arity.
   */
  private static final Map<Operator,String> INFIX = new IdentityHashMap<Operator,String>();
  static
  {
    INFIX.put(BoolOp.AND," AND ");
    INFIX.put(BoolOp.OR," OR ");
    INFIX.put(BoolOp.IMPL," => ");
    INFIX.put(BoolOp.IFF," <=> ");
    INFIX.put(ComparisonOp.EQ," = ");
    INFIX.put(ComparisonOp.NEQ," /= ");
    INFIX.put(ComparisonOp.LT," < ");
    INFIX.put(ComparisonOp.GT," > ");
    INFIX.put(ComparisonOp.LEQ," <= ");
    INFIX.put(ComparisonOp.GEQ," >= ");
    INFIX.put(NumericOp.PLUS," + ");
    INFIX.put(NumericOp.MINUS," - ");
    INFIX.put(NumericOp.MULT," * ");
    INFIX.put(NumericOp.DIV," DIV ");
    INFIX.put(NumericOp.MOD," MOD ");
  }

  /**
   * @throws IllegalArgumentException for an operator with no CVC form
   */
  public String convert(Expr e)
  {
    StringBuilder b = new StringBuilder();
    append(e,b);
    return b.toString();
  }

  private void append(Expr e,StringBuilder b)
  {
    Operator op = e.op();
    if (VariableOp.isVar(e))
      b.append(VariableOp.varName(e));
    else if (RationalOp.isInt(e))
    {
      // A negative literal is a unary minus in CVC, so it is bracketed.
      long n = RationalOp.getN(e);
      b.append(n < 0 ? "(" + n + ")" : String.valueOf(n));
    }
    else if (BoolOp.isTrue(e))
      b.append("TRUE");
    else if (BoolOp.isFalse(e))
      b.append("FALSE");
    else if (BoolOp.isNot(e))
      appendAll("(NOT ",e,"",")",b);
    else if (op == NumericOp.MINUS && e.arity() == 1)
      appendAll("(- ",e,"",")",b);
    else if (INFIX.containsKey(op) && e.arity() >= 2)
      appendAll("(",e,INFIX.get(op),")",b);
    else if (TupleOp.isTuple(e))
      appendAll("(",e,", ",")",b);
    else if (CILIndirectionOp.isDot(e))
    {
      append(e.arg(0),b);
      b.append('.');
      append(e.arg(1),b);
    }
    else if (op instanceof FunctionApplOp)
    {
      append(e.arg(0),b);
      b.append('(');
      append(e.arg(1),b);
      b.append(')');
    }
    else if (ArrayOp.isArraySel(e))
    {
      append(e.arg(0),b);
      b.append('[');
      append(e.arg(1),b);
      b.append(']');
    }
    else if (ArrayOp.isArrayUpd(e))
    {
      b.append('(');
      append(e.arg(0),b);
      b.append(" WITH [");
      append(e.arg(1),b);
      b.append("] := ");
      append(e.arg(2),b);
      b.append(')');
    }
    else
      throw new IllegalArgumentException("no CVC form for " + op + " in " + e);
  }

  /**
   * Writes the arguments of e between open and close, separated by sep.
   */
  private void appendAll(String open,Expr e,String sep,String close,StringBuilder b)
  {
    b.append(open);
    for (int i = 0; i < e.arity(); i++)
    {
      if (i > 0)
        b.append(sep);
      append(e.arg(i),b);
    }
    b.append(close);
  }
}
