package edu.valvinor.cs.expr;

/**
 * Bit operations.
 */
public class BitOp extends NamedOp {

    // bitwise OR
    public static final BitOp OR = new BitOp("|", 2);

    // bitwise XOR
    public static final BitOp XOR = new BitOp("^", 2);

    // bitwise AND
    public static final BitOp AND = new BitOp("&", 2);

    // bitwise complement
    public static final BitOp NOT = new BitOp("~", 1);

    // left-shift
    public static final BitOp LSHIFT = new BitOp("<<", 2);

    // right-shift
    public static final BitOp RSHIFT = new BitOp(">>", 2);

    /**
     * Public, unlike ArrayOp and BoolOp, so bit operators other than the constants above can be
     * created.
     */
    public BitOp(String name, int arity) {
        super(name, arity);
    }
}
