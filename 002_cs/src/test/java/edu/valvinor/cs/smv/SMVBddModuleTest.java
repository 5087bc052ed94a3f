/*
 * Tests SMVBddModule, which loads a model from four files (.ord, .bdd, .init, .evars) given in
 * that order after the module class name. One test checks formulas on the example light model,
 * keeping only the initial-state value from each result text. The other appends one malformed line
 * to each file in turn, working on a copy in a temporary folder. It expects an
 * IllegalArgumentException whose message starts with the copy's path and the bad line's number.
 */
package edu.valvinor.cs.smv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valvinor.cs.ctl.CTLParser;
import edu.valvinor.cs.modelchecker.MCManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SMVBddModuleTest {

    /**
     * Order matters, because initModule takes each file by its position in args.
     */
    static final String[] FILES = {"play/models/light.ord", "play/models/light.bdd", "play/models/light.init",
                                   "play/models/light.evars"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Loaded as XCGui's "Open BDD model" sets the options. */
    @Test
    public void checksFormulasOnTheExampleModel() {
        Map<String, Object> options = new HashMap<>();
        options.put("smv", Boolean.TRUE);
        options.put("mvset", "mdd");
        options.put("input", Arrays.asList("edu.valvinor.cs.smv.SMVBddModule", FILES[0], FILES[1], FILES[2], FILES[3]));
        MCManager mcman = new MCManager(options);
        assertEquals("T", value(mcman, "EF light = yellow"));
        assertEquals("F", value(mcman, "AG (light = red -> AX light = green)"));
        assertEquals("T", value(mcman, "AG (car -> AF light = green)"));
        assertEquals("F", value(mcman, "EF (l0 & l1)"));
    }

    static String value(MCManager mcman, String formula) {
        String r = mcman.resultToString(mcman.getMC().doCTL(CTLParser.parse(formula, mcman.getMC().getLattice())));
        // Keeps the text between the fixed prefix and the first newline. For example, "Value in
        // the initial states: T\n  T: ..." gives T.
        return r.substring("Value in the initial states: ".length(), r.indexOf('\n'));
    }

    /** Each file's reader rejects a malformed line, naming the file and line. */
    @Test
    public void rejectsMalformedLines() throws Exception {
        // One bad line per file, in FILES order.
        String[][] bad = {{"x y"}, {"16 car 0 99"}, {"car 2"}, {"mode l0 red green"}};
        for (int f = 0; f < 4; f++) {
            // clone leaves FILES intact, so each round swaps only file f for its copy.
            String[] args = FILES.clone();
            File copy = tmp.newFile("m" + f);
            Files.copy(Paths.get(FILES[f]), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(copy.toPath(), Arrays.asList(bad[f]), StandardOpenOption.APPEND);
            args[f] = copy.getPath();
            try {
                SMVBddModule.initModule(args);
                fail(FILES[f]);
            } catch (IllegalArgumentException e) {
                // The bad line was appended last, so the copy's line count is the number the
                // message must cite.
                int line = Files.readAllLines(copy.toPath()).size();
                assertTrue(e.getMessage(), e.getMessage().startsWith(copy.getPath() + ":" + line + ": "));
            }
        }
    }
}
