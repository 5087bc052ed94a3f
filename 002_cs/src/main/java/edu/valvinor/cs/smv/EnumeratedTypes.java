package edu.valvinor.cs.smv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The enumerated variables of a BDD model, as its .evars file declares them: each one is encoded in
 * some of the model's boolean propositions (its bits), and its i-th value is the number i in binary
 * over them, the first bit the most significant.
 */
public class EnumeratedTypes {

    /** No enumerated variables. */
    public static final EnumeratedTypes EMPTY_TYPES = new EnumeratedTypes();

    private final Map<String, String[]> bits = new HashMap<>();
    private final Map<String, List<String>> values = new HashMap<>();

    /**
     * Reads an .evars file: one variable a line, "name bit... : value...", where each bit is one of the
     * propositions. Blank lines and lines starting with "#" are skipped. A malformed line throws
     * IllegalArgumentException naming the file and line.
     */
    public static EnumeratedTypes read(String file, List<String> propositions) throws IOException {
        EnumeratedTypes types = new EnumeratedTypes();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            for (int n = 1; (line = in.readLine()) != null; n++) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                List<String> tokens = Arrays.asList(line.split("\\s+"));
                int colon = tokens.indexOf(":");
                String error = colon < 2 || colon == tokens.size() - 1 ? "expected \"name bit... : value...\""
                    : propositions.contains(tokens.get(0)) || types.bits.containsKey(tokens.get(0)) ? tokens.get(0) + " is already declared"
                    : !propositions.containsAll(tokens.subList(1, colon)) ? "a bit is not a proposition of the ordering"
                    : tokens.size() - colon - 1 > 1 << (colon - 1) ? "more values than " + (colon - 1) + " bits can encode"
                    : null;
                if (error != null)
                    throw new IllegalArgumentException(file + ":" + n + ": " + error + ": " + line);
                types.bits.put(tokens.get(0), tokens.subList(1, colon).toArray(new String[0]));
                types.values.put(tokens.get(0), tokens.subList(colon + 1, tokens.size()));
            }
        }
        return types;
    }

    /** The bits of an enumerated variable, or null when var is not one. */
    public String[] getBits(String var) {
        return bits.get(var);
    }

    /**
     * The code of value: entry q is true when bit q is set. Throws IllegalArgumentException when
     * value is not one of var's values.
     */
    public boolean[] getCode(String var, String value) {
        int i = values.get(var).indexOf(value);
        if (i < 0)
            throw new IllegalArgumentException("\"" + value + "\" is not a value of " + var + " " + values.get(var));
        boolean[] code = new boolean[bits.get(var).length];
        for (int q = 0; q < code.length; q++)
            code[q] = (i >> (code.length - 1 - q) & 1) == 1;
        return code;
    }
}
