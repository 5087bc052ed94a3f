/*
 * Builds evidence graphs for formulas on the example models and compares them as compact strings:
 * evidence loads a model through MCManager, asks KEGManager for the graph of the parsed formula,
 * optionally saves it in daVinci term format, and flattens each node to its id, type, first label
 * line and out-edge targets. Node ids count up from KEG0, the initial node.
 */
package edu.valvinor.cs.keg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.ctl.CTLParser;
import edu.valvinor.cs.modelchecker.MCManager;
import edu.valvinor.cs.prettygraph.PrettyConstants;
import edu.valvinor.cs.util.dgraph.DGraph;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class KEGManagerTest {

    // The graph as "id:type(label first line)->targets" per node.
    static String evidence(String model, String formula, File daVinci) throws Exception {
        Map options = new HashMap();
        options.put("input", Arrays.asList("play/models/" + model));
        // The prefix is what the node ids KEG0, KEG1 and so on start with.
        options.put("prefix", "KEG");
        MCManager mcman = new MCManager(options);
        KEGManager keg = new KEGManager(options, mcman);
        DGraph g = keg.doCtl(CTLParser.parse(formula, mcman.getMC().getLattice()));
        if (daVinci != null)
            keg.saveKegToFile(g, daVinci.getPath(), PrettyConstants.singletonMap);
        StringBuffer sb = new StringBuffer();
        for (DGraph.Node n : g.getNodes()) {
            // Only the first label line, the state's values, goes in; the full label also lists
            // each subformula's value, as the saved file shows.
            sb.append(n.id).append(':').append(n.type).append('(').append(n.label.split("\n")[0]).append(")->");
            for (DGraph.Edge e : n.out)
                sb.append(e.target.id).append(' ');
            // Each node ends with a semicolon, and a node without edges ends in -> directly.
            sb.append(';');
        }
        return sb.toString();
    }

    @Test
    public void failingAGGivesPathToFailingStateInDaVinciFormat() throws Exception {
        File file = File.createTempFile("keg", ".daVinci");
        file.deleteOnExit();
        assertEquals("KEG0:initial(on=F pressed=F)->KEG1 ;KEG1:state(on=F pressed=T)->KEG2 ;KEG2:state(on=T pressed=F)->;",
                     evidence("switch.xml", "AG !on", file));
        String text = new String(Files.readAllBytes(file.toPath()));
        // The initial node is a double-bordered light blue box whose OBJECT attribute holds the
        // full label, and its outgoing edges are nested inside its term.
        assertTrue(text, text.startsWith("[l(\"KEG0\",n(\"initial\",[a(\"OBJECT\",\"on=F pressed=F\\nAG !on : F\\n!on : T\\non : F\"),"
                                         + "a(\"_GO\",\"box\"),a(\"COLOR\",\"lightblue\"),a(\"BORDER\",\"double\")],"
                                         + "[l(\"KEG0->KEG1\",e(\"transition\",[a(\"EDGECOLOR\",\"black\"),a(\"_DIR\",\"normal\")],r(\"KEG1\")))])),\n"));
        // The last node has an empty edge list and the whole term list closes on its own line.
        assertTrue(text, text.endsWith("[]))]\n"));
    }

    @Test
    public void evidenceFollowsEachOperatorAndLatticeValue() throws Exception {
        // AF open is M at "closed": the M-transition to "shut", where open stays F forever
        assertEquals("KEG0:initial(open=F locked=F)->KEG1 ;KEG1:state(open=F locked=M)->KEG1 ;",
                     evidence("door.xml", "AF open", null));
        // a witness for EX, and nothing to show for an A-formula that holds or an E-formula that fails
        assertEquals("KEG0:initial(on=F pressed=F)->KEG1 ;KEG1:state(on=F pressed=T)->;",
                     evidence("switch.xml", "EX pressed", null));
        assertEquals("KEG0:initial(on=F pressed=F)->;", evidence("switch.xml", "AG EF on | EG on", null));
        // a false disjunction shows both operands
        assertEquals("KEG0:initial(on=F pressed=F)->KEG0 ;", evidence("switch.xml", "AX pressed | EG on", null));
        // A[a U b] fails where b never comes: off loops on itself
        assertEquals("KEG0:initial(on=F pressed=F)->KEG0 ;", evidence("switch.xml", "A[!on U pressed]", null));
    }
}
