/*
 * Runs the main window through its named actions as a user would. start fires an action from
 * actionMap on the event thread without waiting, answer polls for the dialog the action opens and
 * answers it on the event thread, and finish waits for the action to return and rethrows what it
 * threw; load, job and check combine these for opening models, file jobs and formula runs. The
 * done and error fields are shared by start and finish, so each start is followed by its dialogs
 * and then one finish before the next start.
 */
package edu.valvinor.cs.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.ctl.BinaryTreeToCTLConverter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window as a user would: each job starts from its action on the event thread, and the
 * modal dialogs it opens are answered in turn. Needs a display (xvfb-run).
 */
public class XCGuiTest {

    /**
     * Gives each test fresh files for the save and load jobs, deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    XCGui gui;
    /**
     * Set up by start for one action: the latch opens once the action returns or throws, and error
     * keeps what it threw; the countdown also makes the error written on the event thread visible
     * to finish.
     */
    CountDownLatch done;
    Throwable error;

    @Before
    public void open() throws Exception {
        // The window is built, packed and shown on the event thread, and the test waits until that
        // is done.
        SwingUtilities.invokeAndWait(() -> {
                gui = new XCGui();
                gui.pack();
                gui.setVisible(true);
            });
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> gui.dispose());
    }

    // Starts the action with this display name, as the menu and the toolbar do.
    void start(String action) {
        done = new CountDownLatch(1);
        error = null;
        // invokeLater rather than invokeAndWait: the action opens modal dialogs that block the
        // event-thread call until answered, so the test thread must return at once to answer them
        // and then wait in finish.
        SwingUtilities.invokeLater(() -> {
                try {
                    gui.actionMap.get(action).actionPerformed(null);
                } catch (Throwable t) {
                    error = t;
                }
                // Counting down after the catch releases finish whether or not the action threw.
                done.countDown();
            });
    }

    void finish() throws Throwable {
        assertTrue("the job did not end", done.await(60, TimeUnit.SECONDS));
        // Rethrowing here makes a failure inside the action fail the test on the test thread.
        if (error != null)
            throw error;
    }

    // Hands the newest showing dialog holding a component of class kind to answer, on the event thread.
    void answer(Class<?> kind, Consumer<Container> answer) throws Exception {
        // 600 rounds of 100 ms give a dialog about 60 seconds to appear, matching the wait in
        // finish.
        for (int i = 0; i < 600; i++) {
            Window[] windows = Window.getWindows();
            for (int w = windows.length - 1; w >= 0; w--) {
                // isShowing skips windows that getWindows still lists after they were hidden or
                // disposed, such as dialogs answered earlier.
                if (windows[w] instanceof JDialog && windows[w].isShowing() && find(windows[w], kind) != null) {
                    Container dialog = (Container)windows[w];
                    // Waiting for the answer to finish on the event thread keeps successive
                    // answers in order.
                    SwingUtilities.invokeAndWait(() -> answer.accept(dialog));
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with a " + kind.getSimpleName());
    }

    /**
     * Depth-first search that checks c itself first, so a dialog that is itself of the kind is
     * returned; children are visited in component order and null means no match.
     */
    static <T> T find(Component c, Class<T> kind) {
        if (kind.isInstance(c))
            return kind.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents()) {
                T found = find(child, kind);
                if (found != null)
                    return found;
            }
        return null;
    }

    void choose(File file) throws Exception {
        answer(JFileChooser.class, d -> {
                JFileChooser fc = find(d, JFileChooser.class);
                // Selecting the file and approving closes the chooser as its approve button would,
                // so the job works on this file.
                fc.setSelectedFile(file);
                fc.approveSelection();
            });
    }

    // Closes the dialog as its button for value does.
    static void reply(Container dialog, Object value) {
        // A dialog made by JOptionPane closes when the pane's value changes, so setting it acts
        // like pressing the button for value.
        find(dialog, JOptionPane.class).setValue(value);
    }

    // Opens the model with this MvSet kind (null cancels the kind dialog); closing says No to saving the history.
    void load(String model, String kind, boolean closing) throws Throwable {
        start("Open XML model...");
        choose(new File("play/models/" + model));
        answer(JOptionPane.class, d -> {
                // An input dialog reports its choice through the input value; UNINITIALIZED_VALUE
                // together with CANCEL_OPTION is what cancelling leaves behind.
                find(d, JOptionPane.class).setInputValue(kind == null ? JOptionPane.UNINITIALIZED_VALUE : kind);
                reply(d, kind == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
            });
        // Dialogs are answered in the order the action opens them: file chooser, MvSet kind, then
        // the save prompt when closing.
        if (closing)
            answer(JOptionPane.class, d -> reply(d, "No"));
        finish();
    }

    void job(String action, File file) throws Throwable {
        start(action);
        choose(file);
        finish();
    }

    // Types the formula and runs it with the button, or with Enter.
    String check(String formula, boolean enter) throws Exception {
        // Only text appended after this length is returned, so earlier output from loading or
        // other checks is left out.
        int before = gui.output.output.getText().length();
        // The output is read once invokeAndWait returns, so the assertions rely on the button and
        // the Enter handler writing their result before they return.
        SwingUtilities.invokeAndWait(() -> {
                gui.ctlin.ctl.setText(formula);
                if (!enter)
                    gui.ctlin.run.doClick();
                else
                    for (KeyListener l : gui.ctlin.ctl.getKeyListeners())
                        l.keyPressed(new KeyEvent(gui.ctlin.ctl, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            });
        return gui.output.output.getText().substring(before);
    }

    @Test
    public void openModelAndCheckByButtonAndEnter() throws Throwable {
        load("switch.xml", "MDDMvSet", false);
        // The title is the fixed prefix followed by the model's absolute path.
        assertEquals("Test XC-GUI: " + new File("play/models/switch.xml").getAbsolutePath(), gui.getTitle());
        assertTrue(gui.output.output.getText().endsWith("Model loaded. Have fun!\n"));
        String out = check("AG !on", false);
        assertTrue(out, out.startsWith("Processing : AG !on\nValue in the initial states: F\n"));
        // (?s) lets . match newlines, so the pattern spans all result lines up to the running
        // time, which must be the last line.
        assertTrue(out, out.matches("(?s).*\nRunning time: [0-9.]+s\n"));
        out = check("EF on", true);
        assertTrue(out, out.startsWith("Processing : EF on\nValue in the initial states: T\n"));
        // History is newest first: EF on ran after AG !on.
        assertEquals(Arrays.asList("EF on", "AG !on"), gui.ctlin.getCTLHistory());
    }

    @Test
    public void historyAndFairnessSaveAndLoad() throws Throwable {
        File history = tmp.newFile("history.ctl");
        File fairness = tmp.newFile("fairness.ctl");
        gui.ctlin.setCTLHistory(Arrays.asList("EF on", "AG (on -> pressed)"));
        gui.optionspanel.setFairness(Arrays.asList(BinaryTreeToCTLConverter.convertToCTL("on"),
                                                   BinaryTreeToCTLConverter.convertToCTL("E[!on U pressed]")));
        job("Save CTL history", history);
        job("Save fairness conditions", fairness);
        // Both files hold one formula per line, the fairness conditions in their printed form.
        assertEquals(Arrays.asList("EF on", "AG (on -> pressed)"), Files.readAllLines(history.toPath()));
        assertEquals(Arrays.asList("on", "E[!on U pressed]"), Files.readAllLines(fairness.toPath()));

        // Clearing first means the assertions below see only what the load jobs read back.
        gui.ctlin.clearCTLHistory();
        gui.optionspanel.clearFairness();
        job("Load CTL history", history);
        job("Load fairness conditions", fairness);
        assertEquals(Arrays.asList("EF on", "AG (on -> pressed)"), gui.ctlin.getCTLHistory());
        assertEquals("[on, E[!on U pressed]]", gui.optionspanel.getFairness().toString());
    }

    @Test
    public void macroDefinedInOptionsIsUsed() throws Throwable {
        load("switch.xml", "MDDMvSet", false);
        SwingUtilities.invokeAndWait(() -> {
                gui.optionspanel.macroName.setText("lit");
                gui.optionspanel.macroBody.setText("on & !pressed");
                gui.optionspanel.defineMacro.doClick();
            });
        // The stored definition wraps the body in parentheses.
        assertEquals("lit = (on & !pressed)", gui.optionspanel.macros.get(0));
        assertTrue(check("EF lit", false).contains("Value in the initial states: T\n"));
        // History records the formula with the macro expanded, not the name typed.
        assertEquals(Arrays.asList("EF (on & !pressed)"), gui.ctlin.getCTLHistory());
    }

    @Test
    public void modelInfoWithLatticeLinkAndVariablesAfterCancelledKind() throws Throwable {
        // Before any model is loaded, both dialogs report that there is no model; reply(d, 0)
        // closes each.
        start("Model info");
        answer(JEditorPane.class, d -> {
                assertTrue(find(d, JEditorPane.class).getText().contains("No model"));
                reply(d, 0);
            });
        finish();
        start("Show variables");
        answer(JOptionPane.class, d -> {
                assertEquals("No model is loaded.", find(d, JOptionPane.class).getMessage());
                reply(d, 0);
            });
        finish();

        // The kind dialog is cancelled, yet the info below reports an mdd MvSet.
        load("door.xml", null, false);
        start("Model info");
        answer(JEditorPane.class, d -> {
                JEditorPane info = find(d, JEditorPane.class);
                assertTrue(info.getText(), info.getText().matches("(?s).*door.xml.*MvSet type: mdd.*size: 3.*"));
                // Fired later because activating the Lattice link opens a modal dialog, which
                // would keep this answer from returning if fired inside it.
                SwingUtilities.invokeLater(() -> info.fireHyperlinkUpdate(
                    new HyperlinkEvent(info, HyperlinkEvent.EventType.ACTIVATED, (URL)null, "Lattice")));
            });
        // The lattice tables opened over the info dialog are closed first, then the info dialog
        // itself, before the job can end.
        answer(LatticeTables.class, d -> reply(d, 0));
        answer(JEditorPane.class, d -> reply(d, 0));
        finish();
        start("Lattice info");
        answer(LatticeTables.class, d -> reply(d, 0));
        finish();
        start("Show variables");
        answer(JList.class, d -> {
                JList list = find(d, JList.class);
                assertEquals("open", list.getModel().getElementAt(0));
                assertEquals("locked", list.getModel().getElementAt(1));
                reply(d, 0);
            });
        finish();
    }

    @Test
    public void failedLoadKeepsTheLoadedModelsOptions() throws Throwable {
        load("switch.xml", "MDDMvSet", false);
        try {
            // boolean.xml is a lattice file, not a model, so loading it fails; finish rethrows the
            // IllegalArgumentException, whose message names <model>.
            load("../gxl/boolean.xml", "JMvSet", false);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("<model>"));
        }
        // The options still describe switch.xml after the failed load; the input option is a list
        // whose printed form ends with switch.xml].
        assertEquals("MDDMvSet", gui.options.get("mvset"));
        assertTrue(gui.options.get("input").toString().endsWith("switch.xml]"));
    }

    @Test
    public void secondModelClearsHistoryFairnessAndMacros() throws Throwable {
        load("switch.xml", "MDDMvSet", false);
        check("AG !on", false);
        gui.optionspanel.setFairness(Arrays.asList(BinaryTreeToCTLConverter.convertToCTL("on")));
        gui.macroManager.addMacro("lit", BinaryTreeToCTLConverter.convertToCTL("on"));
        SwingUtilities.invokeAndWait(() -> gui.ctlin.setCounterExampleEnabled(true));
        // The history from the earlier check makes the second load ask about saving it, which
        // closing answers with No.
        load("door.xml", "MDDMvSet", true);
        assertTrue(gui.getTitle().endsWith("door.xml"));
        // The old model is closed before the new one is reported loaded.
        assertTrue(gui.output.output.getText().contains("Closing a model\nModel loaded. Have fun!\n"));
        assertEquals(0, gui.ctlin.getCTLHistory().size());
        assertEquals(0, gui.optionspanel.getFairness().size());
        assertEquals(0, gui.macroManager.getMacroNames().size());
        // Counterexamples are switched off again with the new model.
        assertEquals(false, gui.ctlin.isCounterExampleEnabled());
    }

    @Test
    public void openBDDModelWithSameFileNames() throws Throwable {
        start("Open BDD model...");
        // The dialog holding a check box is the OpenBDDPanel itself, so it can be cast directly.
        answer(JCheckBox.class, d -> {
                OpenBDDPanel panel = (OpenBDDPanel)d;
                panel.bddfile.setFileName(new File("play/models/light.bdd").getAbsolutePath());
                // With same checked, the other file names come from the .bdd file's base name, as
                // the input option below shows.
                panel.same.doClick();
                panel.done.doClick();
            });
        finish();
        assertTrue(gui.getTitle(), gui.getTitle().endsWith("light.bdd"));
        String light = new File("play/models/light").getAbsolutePath();
        // The input list starts with the module class, followed by the .ord, .bdd, .init and
        // .evars files sharing the base name.
        assertEquals(Arrays.asList("edu.valvinor.cs.smv.SMVBddModule", light + ".ord", light + ".bdd", light + ".init",
                                   light + ".evars"), gui.options.get("input"));
        assertTrue(check("EF light = yellow", false).contains("Value in the initial states: T\n"));
    }
}
