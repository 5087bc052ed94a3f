/*
 * Stand-in for the daVinci graph viewer, an outside program that can't be had here. It draws
 * nothing: it reads the file named on the command line, checks that it parses as daVinci term
 * format (a list of l("id",n("type",[a("K","V"),...],[edges])) with edges
 * l("id",e("type",[attributes],r("target")|node))), that every r("...") names a node, and prints
 * the nodes and edges it found. Exit status 0 when the file is good, 1 otherwise.
 */
package davinci;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DaVinci {

    String text;
    int pos;
    Map<String, String> nodes = new LinkedHashMap<String, String>();
    List<String[]> edges = new ArrayList<String[]>();

    DaVinci(String text) {
        this.text = text;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: daVinci FILE");
            System.exit(1);
        }
        DaVinci d = new DaVinci(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        try {
            d.parseGraph();
            for (String[] e : d.edges)
                if (!d.nodes.containsKey(e[2]))
                    throw new IllegalArgumentException("edge " + e[0] + " refers to unknown node " + e[2]);
        } catch (IllegalArgumentException e) {
            System.err.println("daVinci: " + args[0] + ": " + e.getMessage());
            System.exit(1);
        }
        System.out.println(d.nodes.size() + " nodes, " + d.edges.size() + " edges");
        for (Map.Entry<String, String> n : d.nodes.entrySet())
            System.out.println("node " + n.getKey() + ": " + n.getValue().replace("\n", " | "));
        for (String[] e : d.edges)
            System.out.println("edge " + e[0] + ": " + e[1] + " -> " + e[2]);
    }

    void parseGraph() {
        expect("[");
        if (!peek("]")) {
            do {
                parseNode();
            } while (accept(","));
        }
        expect("]");
        skipSpace();
        if (pos != text.length())
            fail("text after the graph");
    }

    // l("id",n("type",[attributes],[edges])); returns the id
    String parseNode() {
        expect("l(");
        String id = parseString();
        expect(",");
        expect("n(");
        parseString();
        expect(",");
        Map<String, String> attrs = parseAttributes();
        expect(",");
        if (nodes.containsKey(id))
            fail("node " + id + " defined twice");
        // Only the OBJECT attribute is kept, as the node's label; the node type and every other
        // attribute are read and dropped, whereas the real viewer uses them, such as colour or
        // shape, to draw the node.
        String label = attrs.get("OBJECT");
        nodes.put(id, label == null ? "" : label);
        expect("[");
        if (!peek("]")) {
            do {
                parseEdge(id);
            } while (accept(","));
        }
        expect("]");
        expect(")");
        expect(")");
        return id;
    }

    void parseEdge(String source) {
        expect("l(");
        String id = parseString();
        expect(",");
        expect("e(");
        parseString();
        expect(",");
        // The edge type and attributes are only checked for syntax and then dropped, unlike the
        // real viewer, which styles the edge by them.
        parseAttributes();
        expect(",");
        String target;
        if (accept("r(")) {
            target = parseString();
            expect(")");
        } else {
            target = parseNode();
        }
        expect(")");
        expect(")");
        edges.add(new String[] {id, source, target});
    }

    Map<String, String> parseAttributes() {
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        expect("[");
        if (!peek("]")) {
            do {
                expect("a(");
                String key = parseString();
                expect(",");
                attrs.put(key, parseString());
                expect(")");
            } while (accept(","));
        }
        expect("]");
        return attrs;
    }

    String parseString() {
        expect("\"");
        StringBuilder sb = new StringBuilder();
        while (pos < text.length() && text.charAt(pos) != '"') {
            char c = text.charAt(pos++);
            if (c == '\\') {
                if (pos == text.length())
                    break;
                c = text.charAt(pos++);
                if (c == 'n')
                    c = '\n';
            }
            sb.append(c);
        }
        if (pos == text.length())
            fail("unterminated string");
        pos++;
        return sb.toString();
    }

    void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
    }

    boolean peek(String s) {
        skipSpace();
        return text.startsWith(s, pos);
    }

    boolean accept(String s) {
        if (!peek(s))
            return false;
        pos += s.length();
        return true;
    }

    void expect(String s) {
        if (!accept(s))
            fail("expected " + s);
    }

    void fail(String message) {
        throw new IllegalArgumentException(message + " at offset " + pos);
    }
}
