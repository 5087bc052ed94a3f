package edu.valvinor.cs.expr;

/**
 * This op is used to represent arrays and pointers
 */
public class CMemRefOp
  extends CExprOp
{
  public CMemRefOp(String name,int arity)
  {
    super(name,arity);
  }

  /**
   * Every op in this class uses arity -1, the value also given to RETURN and SWITCH_BODY, whose
   * argument counts vary.
   */
  public static final CMemRefOp MEM_REF = new CMemRefOp("memRef",-1);
  /** 0: the array or pointer
   *  1: the index into the array or offset pointer
   *  2: the step for each index increment
   */

  public static final CMemRefOp SYMBOL = new CMemRefOp("symbol",-1);
  public static final CMemRefOp BASE = new CMemRefOp("base",-1);
  public static final CMemRefOp INDEX = new CMemRefOp("index",-1);
  public static final CMemRefOp STEP = new CMemRefOp("step",-1);
  /**
   * Pointer arithmetic with offset
   * 0: header
   * 1: offset
   */
  public static final CMemRefOp OFFSET = new CMemRefOp("offset",-1);

  public static final CMemRefOp ORIGINAL = new CMemRefOp("original", -1);
}
