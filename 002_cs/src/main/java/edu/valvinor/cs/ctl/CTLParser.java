package edu.valvinor.cs.ctl;

import edu.valvinor.cs.algebra.FiniteLattice;

/**
 * Reads CTL text:
 * <pre>
 * f ::= f -&gt; f | f '|' f | f &amp; f | ! f | EX f | AX f | EF f | AF f | EG f | AG f
 *     | E[ f U f ] | A[ f U f ] | ( f ) | name | name = value
 * </pre>
 * with -&gt; weakest (right-associative), then |, then &amp;, the prefix operators binding
 * tightest. A name that is a key of the given lattice becomes a constant; other names stay atoms
 * (propositions or macros, resolved when checked). Names and values are made of letters, digits,
 * _ . $ and '; EX, AX, EF, AF, EG, AG and U are reserved.
 */
public class CTLParser {

    private final String text;
    private final FiniteLattice lattice;
    private int pos;

    private CTLParser(String text, FiniteLattice lattice) {
        this.text = text;
        this.lattice = lattice;
    }

    /**
     * Parses text; lattice may be null (then lattice keys stay atoms). Throws
     * IllegalArgumentException saying where the text is malformed.
     */
    public static CTLNode parse(String text, FiniteLattice lattice) {
        CTLParser p = new CTLParser(text, lattice);
        CTLNode n = p.implies();
        if (p.peek() != null)
            throw p.error("unexpected \"" + p.peek() + "\"");
        return n;
    }

    private CTLNode implies() {
        CTLNode l = or();
        if (eat("->"))
            return CTLNode.binary(CTLNode.IMPLIES, l, implies());
        return l;
    }

    private CTLNode or() {
        CTLNode l = and();
        while (eat("|"))
            l = CTLNode.binary(CTLNode.OR, l, and());
        return l;
    }

    private CTLNode and() {
        CTLNode l = unary();
        while (eat("&"))
            l = CTLNode.binary(CTLNode.AND, l, unary());
        return l;
    }

    private static final String[] TEMPORAL = {"EX", "AX", "EF", "AF", "EG", "AG"};

    private CTLNode unary() {
        String t = peek();
        if (t == null)
            throw error("formula expected");
        if (eat("!"))
            return CTLNode.unary(CTLNode.NOT, unary());
        for (int i = 0; i < TEMPORAL.length; i++)
            if (eat(TEMPORAL[i]))
                return CTLNode.unary(CTLNode.EX + i, unary());
        if (eat("(")) {
            CTLNode n = implies();
            expect(")");
            return n;
        }
        if ((t.equals("E") || t.equals("A")) && text.startsWith("[", skip(skip(pos) + 1))) {
            eat(t);
            expect("[");
            CTLNode l = implies();
            expect("U");
            CTLNode r = implies();
            expect("]");
            return CTLNode.binary(t.equals("E") ? CTLNode.EU : CTLNode.AU, l, r);
        }
        String name = name();
        if (eat("="))
            return CTLNode.equals(name, name());
        return lattice != null && lattice.getElementIdxByKey(name) >= 0 ? CTLNode.constant(name) : CTLNode.atom(name);
    }

    private String name() {
        String t = peek();
        if (t == null || !isNameChar(t.charAt(0)) || t.equals("U") || t.length() == 2 && isTemporal(t))
            throw error(t == null ? "name expected" : "name expected, not \"" + t + "\"");
        pos = skip(pos) + t.length();
        return t;
    }

    private static boolean isTemporal(String t) {
        for (String s : TEMPORAL)
            if (s.equals(t))
                return true;
        return false;
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$' || c == '\'';
    }

    private int skip(int p) {
        while (p < text.length() && Character.isWhitespace(text.charAt(p)))
            p++;
        return p;
    }

    /** The next token (a name, "->", or one character), or null at the end. */
    private String peek() {
        int p = skip(pos);
        if (p >= text.length())
            return null;
        if (text.startsWith("->", p))
            return "->";
        int e = p;
        while (e < text.length() && isNameChar(text.charAt(e)))
            e++;
        return e > p ? text.substring(p, e) : text.substring(p, p + 1);
    }

    private boolean eat(String token) {
        if (!token.equals(peek()))
            return false;
        pos = skip(pos) + token.length();
        return true;
    }

    private void expect(String token) {
        if (!eat(token))
            throw error("\"" + token + "\" expected" + (peek() == null ? "" : ", not \"" + peek() + "\""));
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException("CTL syntax error at position " + (skip(pos) + 1) + " of \"" + text + "\": "
                                            + message);
    }
}
