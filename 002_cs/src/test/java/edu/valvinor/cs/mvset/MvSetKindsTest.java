/*
 * Cross-checks every MvSet implementation against the MDD one by running the same formulas on the
 * same models and comparing the printed results character for character. Each run builds a fresh
 * MCManager from a minimal options map, so runs share no manager. The SMV model is loaded through
 * SMVBddModule with its four data files.
 */
package edu.valvinor.cs.mvset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.ctl.CTLParser;
import edu.valvinor.cs.modelchecker.MCManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MvSetKindsTest {

    /**
     * Simple class names in this package. MvSetEncodingTest also builds factories by reflection
     * from these names.
     */
    static final String[] KINDS = {"JMvSet", "JBDDMvSet", "JADDMvSet", "CUBDDMvSet", "CUADDMvSet", "CUBiADDMvSet"};

    static String run(boolean smv, List<String> input, String mvset, String[] formulas) {
        Map<String, Object> options = new HashMap<>();
        options.put("smv", smv);
        options.put("input", input);
        options.put("mvset", mvset);
        MCManager m = new MCManager(options);
        // Requires a transition relation larger than 1 before any formula runs.
        assertTrue(m.getMC().getMvTransRelation().size() > 1);
        StringBuilder b = new StringBuilder();
        for (String f : formulas)
            b.append(m.resultToString(m.getMC().doCTL(CTLParser.parse(f, m.getMC().getLattice()))));
        return b.toString();
    }

    /** Every kind gives MDDMvSet's answers, state by state, on the example models. */
    @Test
    public void everyKindAnswersLikeMdd() {
        Object[][] models = {
            {false, Arrays.asList("play/models/door.xml"),
             new String[] {"EX open", "AG (open -> AF !open)", "E[!open U locked]", "EG !open", "AX locked = M"}},
            {false, Arrays.asList("play/models/switch.xml"), new String[] {"EX on", "A[!on U pressed]", "AG EF on"}},
            {true, Arrays.asList("edu.valvinor.cs.smv.SMVBddModule", "play/models/light.ord", "play/models/light.bdd",
                                 "play/models/light.init", "play/models/light.evars"),
             new String[] {"EX light = green", "AG (car -> AF light = green)", "EG !car"}}};
        for (Object[] model : models) {
            @SuppressWarnings("unchecked")
            List<String> input = (List<String>) model[1];
            // The mdd run gives the reference text. Each kind must reproduce it, and the failure
            // message names the kind and the model.
            String expected = run((Boolean) model[0], input, "mdd", (String[]) model[2]);
            for (String kind : KINDS)
                assertEquals(kind + " on " + input, expected, run((Boolean) model[0], input, kind, (String[]) model[2]));
        }
    }
}
