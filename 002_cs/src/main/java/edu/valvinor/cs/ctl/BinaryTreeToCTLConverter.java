package edu.valvinor.cs.ctl;

/**
 * Turns formula text (as CTLNode.toString() prints it) back into a CTLNode.
 */
public class BinaryTreeToCTLConverter {

    /** Parses text with CTLParser, without a lattice; throws IllegalArgumentException when malformed. */
    public static CTLNode convertToCTL(String text) {
        return CTLParser.parse(text, null);
    }
}
