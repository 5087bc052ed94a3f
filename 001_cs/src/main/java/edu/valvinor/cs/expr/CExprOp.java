/*
 * Collects C expression operators as public NamedOp constants, each made of a printed name and an
 * arity. Arity -1 marks operators that take any number of arguments and that isWellFormed never
 * rejects; the rest are fixed at 1 or 2, so a node built with the wrong count fails that check.
 * Code usually recognises a node by comparing its operator with one of these constants, so
 * builders should reuse the constants instead of creating equal-looking instances. The groups are
 * address and dereference forms, ordered and unordered comparisons, division variants, increments
 * and decrements, two-operand min and max, and two open-ended forms for variable arguments and
 * inline assembly.
 */
package edu.valvinor.cs.expr;

/**
 * C expressions.
 */
public class CExprOp extends NamedOp {

    /**
     * Unary, so isWellFormed rejects an addrOf node that has zero or two arguments.
     */
    public static final CExprOp ADDR_OF = new CExprOp("addrOf", 1); // address of

    /**
     * Open arity lets array references take any number of indexing arguments.
     */
    public static final CExprOp ARRAY_REF = new CExprOp("arrayRef", -1); // array
                                                                        // dereference

    public static final CExprOp COMPONENT_REF = new CExprOp("compRef", -1); // field
                                                                            // reference

    public static final CExprOp REF = new CExprOp("ref", -1); // generic
                                                                        // dereference

    public static final CExprOp ORDERED = new CExprOp("ord", -1); // non-NaN
                                                                        // comparison

    public static final CExprOp UNORDERED = new CExprOp("unord", -1); // NaN
                                                                        // comparison

    public static final CExprOp CEIL_DIV = new CExprOp("cldiv", 2); // ceiling
                                                                    // division

    public static final CExprOp FLOOR_DIV = new CExprOp("fldiv", 2); // floor
                                                                        // division

    public static final CExprOp ROUND_DIV = new CExprOp("rddiv", 2); // round
                                                                        // towards
                                                                        // zero

    public static final CExprOp EXACT_DIV = new CExprOp("exdiv", 2); // exact
                                                                        // division

    public static final CExprOp UNEQ = new CExprOp("uneq", 2); // unordered
                                                                // equality

    public static final CExprOp UNLT = new CExprOp("ult", 2); // unordered
                                                                // less than

    public static final CExprOp UNLEQ = new CExprOp("unle", 2); // unordered
                                                                // less than
                                                                // or equal

    public static final CExprOp UNGT = new CExprOp("ungt", 2); // unordered
                                                                // greater than

    public static final CExprOp UNGEQ = new CExprOp("unge", 2); // unordered
                                                                // greater than
                                                                // or equal

    public static final CExprOp LTGT = new CExprOp("ltgt", 2); // less than
                                                                // or greater
                                                                // than

    public static final CExprOp PREDEC = new CExprOp("predec", 1); // --a

    /**
     * Increments and decrements each have their own arity-1 operator, so the prefix and postfix
     * forms differ only by operator, never by argument shape.
     */
    public static final CExprOp PREINCR = new CExprOp("preinc", 1); // ++a

    /**
     * Same single-operand layout as PREDEC; only the operator tells them apart.
     */
    public static final CExprOp POSTDEC = new CExprOp("postdec", 1); // a--

    /**
     * Arity 1, matching POSTDEC.
     */
    public static final CExprOp POSTINC = new CExprOp("postinc", 1); // a++

    /**
     * MIN and MAX take two operands, as the builtins do.
     */
    public static final CExprOp MIN = new CExprOp("min", 2); // builtint-min

    /**
     * Fixed at two operands, so a maximum over three values must nest two max nodes.
     */
    public static final CExprOp MAX = new CExprOp("max", 2); // builtint-max

    /**
     * Variable-argument access takes any number of arguments.
     */
    public static final CExprOp VA_ARG = new CExprOp("vaarg", -1);

    /**
     * Inline assembly also has open arity, so the node's builder decides how its arguments are
     * laid out.
     */
    public static final CExprOp ASM = new CExprOp("asm", -1);

    /**
     * Public, so operators beyond these constants can be created, and identity tests against the
     * constants will not match them.
     */
    public CExprOp(String name, int arity) {
        super(name, arity);
    }

}
