/*
 * A Swing main window for a multi-valued CTL model checker. It builds the menu, toolbar, CTL
 * input, output and options panels, and wires them through one ActionMap whose actions call the
 * load, save and info methods below. Loading a model fills the shared options map, builds an
 * MCManager from a copy of it, and on success swaps it in and enables input; on failure it
 * restores the options. Running a formula expands macros, asks the checker for the satisfying set,
 * prints it with the running time, records the history and, if asked, writes a counterexample
 * graph to a temporary file for an external viewer.
 */
package edu.valvinor.cs.gui;

import edu.valvinor.cs.ctl.BinaryTreeToCTLConverter;
import edu.valvinor.cs.ctl.CTLMacroManager;
import edu.valvinor.cs.ctl.CTLNode;
import edu.valvinor.cs.keg.KEGManager;
import edu.valvinor.cs.modelchecker.MCManager;
import edu.valvinor.cs.modelchecker.PropOrderIf;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.prettygraph.PrettyConstants;
import edu.valvinor.cs.smv.EnumeratedTypes;
import edu.valvinor.cs.util.StopWatch;
import edu.valvinor.cs.util.dgraph.DGraph;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Main frame of the checker; until a model loads, mcman is null and the CTL input is disabled,
 * because runOnCTL dereferences mcman.
 */
public class XCGui extends JFrame{
  static final String GUINAME = "Test XC-GUI";

  InputPanel ctlin;
  OutputPanel output;
  OptionsPanel optionspanel;
  XCMenu menu;
  XCToolbar toolbar;
  ActionMap actionMap;

  /**
   * Settings shared by the load methods; MCManager gets a copy of this map, while KEGManager in
   * showCounterExample gets the map itself.
   */
  Map options = new HashMap();

  /**
   * Stays null until the first successful load; showModelInfo, showVariables and
   * showLatticeDisplay test for null before using it.
   */
  MCManager mcman = null;
  CTLMacroManager macroManager;
  EnumeratedTypes enumTypes = EnumeratedTypes.EMPTY_TYPES;

  /**
   * One chooser serves every open and save dialog, so each dialog starts in the directory the
   * previous one ended in.
   */
  File currentDir = new File(System.getProperty("user.dir"));
  JFileChooser filechooser = new JFileChooser(currentDir);

  // Icons
  public final URL openXMLIcon = getClass().getResource("/toolbarButtonGraphics/general/Open24.gif");
  public final URL openBDDIcon = getClass().getResource("/toolbarButtonGraphics/general/Open24.gif");
  public final URL loadFairnessIcon = getClass().getResource("/toolbarButtonGraphics/general/Import24.gif");
  public final URL saveFairnessIcon = getClass().getResource("/toolbarButtonGraphics/general/Save24.gif");
  public final URL loadCTLIcon = getClass().getResource("/toolbarButtonGraphics/general/Import24.gif");
  public final URL saveCTLIcon = getClass().getResource("/toolbarButtonGraphics/general/Save24.gif");
  public final URL quitIcon = getClass().getResource("/toolbarButtonGraphics/general/Stop24.gif");
  public final URL modelInfoIcon = getClass().getResource("/toolbarButtonGraphics/general/About24.gif");
  public final URL latticeIcon = getClass().getResource("/toolbarButtonGraphics/general/24.gif");
  public final URL varIcon = getClass().getResource("/toolbarButtonGraphics/general/History24.gif");

  // Initializes everyting in the GUI
  private void init(){
    // The action map must exist before the menu and toolbar, because both are built from it.
    initActionMap();
    menu = new XCMenu(actionMap);
    toolbar = new XCToolbar(actionMap);
    setJMenuBar(menu);

    JPanel contentPane = new JPanel();
    contentPane.setLayout(new BorderLayout());

    ((BorderLayout)contentPane.getLayout()).setHgap(StandardFiller.getSize());
    ((BorderLayout)contentPane.getLayout()).setVgap(StandardFiller.getSize());
    contentPane.setBorder(StandardFiller.makeWideEmptyBorder());

    contentPane.add(createCTLInteraction(), BorderLayout.SOUTH);
    contentPane.add(createOutputArea(), BorderLayout.CENTER);
    contentPane.add(createOptions(), BorderLayout.EAST);
    contentPane.add(toolbar, BorderLayout.NORTH);
    // Option tabs stay disabled until finishLoadingModel enables them for a loaded model.
    optionspanel.setEnableTabs(false);

    getContentPane().add(contentPane);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    // Defaults are in place even before any model is loaded, so the keys read elsewhere exist from
    // the start.
    setBasicOptions();
  }

  /**
   * Each action is stored under a key equal to its display name, and each one only forwards to the
   * method of the same purpose.
   */
  private void initActionMap(){
    actionMap = new ActionMap();

    // loadXMLmodel action
    Action loadXMLmodel = new AbstractAction("Open XML model...", new ImageIcon(openXMLIcon)){
	public void actionPerformed(ActionEvent e){
	  loadXMLmodel();
	}
      };
    loadXMLmodel.putValue(Action.SHORT_DESCRIPTION, "Open XML model");
    actionMap.put("Open XML model...", loadXMLmodel);

    // loadBDDmodel action
    Action loadBDDmodel = new AbstractAction("Open BDD model...", new ImageIcon(openBDDIcon)){
	public void actionPerformed(ActionEvent e){
	  loadBDDmodel();
	}
      };
    loadBDDmodel.putValue(Action.SHORT_DESCRIPTION, "Open BDD model");
    actionMap.put("Open BDD model...", loadBDDmodel);

    // loadFairness action
    Action loadFairness = new AbstractAction("Load fairness conditions", new ImageIcon(loadFairnessIcon)){
	public void actionPerformed(ActionEvent e){
	  loadFairness();
	}
      };
    loadFairness.putValue(Action.SHORT_DESCRIPTION,"Load fairness conditions");
    actionMap.put("Load fairness conditions", loadFairness);

    // saveFairness action
    Action saveFairness = new AbstractAction("Save fairness conditions", new ImageIcon(saveFairnessIcon)){
	public void actionPerformed(ActionEvent e){
	  saveFairness();
	}
      };
    saveFairness.putValue(Action.SHORT_DESCRIPTION, "Save fairness conditions");
    actionMap.put("Save fairness conditions", saveFairness);

    // loadCTLHistory action
    Action loadCTLHistory = new AbstractAction("Load CTL history", new ImageIcon(loadCTLIcon)){
	public void actionPerformed(ActionEvent e){
	  loadCTLHistory();
	}
      };
    loadCTLHistory.putValue(Action.SHORT_DESCRIPTION,"Load CTL history");
    actionMap.put("Load CTL history", loadCTLHistory);

    // saveCTLHistory action
    Action saveCTLHistory = new AbstractAction("Save CTL history", new ImageIcon(saveCTLIcon)){
	public void actionPerformed(ActionEvent e){
	  saveCTLHistory();
	}
      };
    saveCTLHistory.putValue(Action.SHORT_DESCRIPTION, "Save CTL history");
    actionMap.put("Save CTL history", saveCTLHistory);

    // quit action
    Action quit = new AbstractAction("Quit", new ImageIcon(quitIcon)){
	public void actionPerformed(ActionEvent e){
	  quit();
	}
      };
    quit.putValue(Action.SHORT_DESCRIPTION, "Quit");
    actionMap.put("Quit", quit);

    // modelInfo action
    Action modelInfo = new AbstractAction("Model info", new ImageIcon(modelInfoIcon)){
	public void actionPerformed(ActionEvent e){
	  showModelInfo();
	}
      };
    modelInfo.putValue(Action.SHORT_DESCRIPTION, "Display model info");
    actionMap.put("Model info", modelInfo);

    // showLatticeDisplay action
    Action showLatticeDisplay = new AbstractAction("Lattice info", null){
	public void actionPerformed(ActionEvent e){
	  showLatticeDisplay();
	}
      };
    showLatticeDisplay.putValue(Action.SHORT_DESCRIPTION, "Display lattice info");
    actionMap.put("Lattice info", showLatticeDisplay);


    //showVariables action
    Action showVariables = new AbstractAction("Show variables", new ImageIcon(varIcon)){
	public void actionPerformed(ActionEvent e){
	  showVariables();
	}
      };
    // No SHORT_DESCRIPTION is set for this action, unlike the others.
    actionMap.put("Show variables", showVariables);
  }
  // End of initActionMap()

  // Create the input area
  private Component createCTLInteraction(){
    ctlin = new InputPanel();
    // Disabled here; finishLoadingModel enables it once mcman is set.
    GUIutil.setEnabled(ctlin, false);
    ctlin.addRunActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent e){
	  runOnCTL();
	}
      });
    ctlin.addCTLKeyListener(new KeyAdapter(){
	public void keyPressed(KeyEvent e){
	  // Pressing Enter runs the same check as the run button.
	  if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    runOnCTL();
	  }
	}
      });// <-- CTLKeyListener
    return ctlin;
  }

  // Create the output area
  private Component createOutputArea(){
    output = new OutputPanel();
    return output;
  }

  // Create the options area
  private Component createOptions(){
    optionspanel = new OptionsPanel();
    return optionspanel;
  }

  // Main!
  public static void main(String[] args){
    try{
      // If the Motif look and feel cannot be set, the exception is ignored and Swing's default
      // stays.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
    }	catch (Exception e){}

    XCGui xcgui = new XCGui();
    xcgui.pack();
    xcgui.setVisible(true);
  }// <-- end main


  /**
   * This method is executed whenever a new CTL specification is entered.
   * The results of the check are printed in the output window and the
   * checked CTL formula is added to the history.
   */
  public void runOnCTL(){
    // The formula is parsed against the current model's lattice and fairness conditions; a null
    // result means there is nothing to check.
    CTLNode ctl = ctlin.getCTL(mcman.getMC().getLattice(), optionspanel.getFairness());
    if(ctl != null){
      checkCTL(ctl);
    }
  }

  // Set the basic options
  private void setBasicOptions(){
    // Resetting all keys on every load keeps values such as smv=true or a chosen mvset from
    // leaking from the previous model; null entries keep a key present without a value.
    options.put("kegmode", new Boolean(false));
    options.put("verbose", new Integer(0));
    options.put("mvset",null);
    options.put("initstate",null);
    options.put("statenames", new Boolean(false));
    options.put("smv", new Boolean(false));
    options.put("bdd", new Boolean(false));
    options.put("heuristic",null);
    options.put("prefix","KEG");
    options.put("output","out.daVinci");
    options.put("expansion","a");
    return;
  }

  // ---- XML commands ----------------------------------------------------
  final void loadXMLmodel(){
    filechooser.setDialogTitle("Open XML model");
    int status = filechooser.showOpenDialog(this);
    if(status == JFileChooser.APPROVE_OPTION){
      // Defaults are reset before the input list and mvset are added, so only this load's settings
      // reach the manager.
      setBasicOptions();
      String args[] = {filechooser.getSelectedFile().getAbsolutePath()};
      List model = Arrays.asList(args);
      options.put("input",model);
      // The MvSet type must be in options before finishLoadingModel builds the manager.
      selectxDD();
      finishLoadingModel();
    }
  }

  // ---- BDD commands ----------------------------------------------------
  final void loadBDDmodel(){
    OpenBDDPanel bddpanel = new OpenBDDPanel(filechooser);
    bddpanel.pack();
    bddpanel.setVisible(true);
    // A null array means the dialog was aborted, and nothing changes.
    String[] files = bddpanel.getFileNames();
    if(files != null){//if no aborted
      setBasicOptions();
      // One extra slot for the module class name. For example, files {"m.ord", "m.bdd", "m.init",
      // "m.evars"} become {"edu.valvinor.cs.smv.SMVBddModule", "m.ord", "m.bdd", ...}.
      String[] filesSmv = new String[files.length + 1];
      filesSmv[0] = "edu.valvinor.cs.smv.SMVBddModule";
      for(int i=0;i<files.length;i++) filesSmv[i+1] = files[i];
      List model = Arrays.asList(filesSmv);
      // smv=true makes getModelName read index 2 of the input list instead of index 0.
      options.put("smv", new Boolean(true));
      options.put("input",model);
      options.put("mvset", "mdd");
      finishLoadingModel();
    }else return;
  }

  // This method is called to finish a model-load after the options have been set
  private void finishLoadingModel(){
    MCManager newmcman;
    try{
      // A shallow copy, so later changes to the options map do not alter the manager's map.
      newmcman = new MCManager(new HashMap(options));//create new model
    }catch(RuntimeException e){
      // The options go back to those of the model that stays loaded.
      if(mcman != null){
	options.clear();
	options.putAll(mcman.getOptions());
      }
      throw e;
    }
    // The title is set from options while they still describe the new model.
    setTitle(GUINAME + ": " + getModelName());//set name in titlebar
    // The old model is closed before ctlin's history is cleared, so the save prompt in closeModel
    // still sees the old history.
    if(mcman != null) closeModel();//clear all components related to the previous model
    //switch to new model
    mcman = newmcman;
    macroManager = mcman.getCTLMacroManager();
    output.append("Model loaded. Have fun!\n");
    ctlin.clearCTLHistory();
    // The variable list is rebuilt from the new model's unprimed propositions.
    ctlin.updateVariables(getVars(mcman.getPropOrder()));
    GUIutil.setEnabled(ctlin, true);
    optionspanel.setCTLMacroManager(macroManager);
    optionspanel.setEnableTabs(true);
    return;
  }
  // ----------------------------------------------------------------------


  /**
   * Closes the current model. Offers to save the CTL history, then disables
   * the input panel and clears fairness conditions and macros.
   */
  public void closeModel(){
    output.append("Closing a model\n");
    // This local array shadows the options field inside this method.
    Object[] options = {"Yes","No"};
    // No is the default button; closing the dialog does not return YES_OPTION, so nothing is saved
    // in that case.
    int n = JOptionPane.showOptionDialog(this,
					 "Would you like to save CTL history?",
					 "Closing the model",
					 JOptionPane.YES_NO_OPTION,
					 JOptionPane.QUESTION_MESSAGE,
					 null,
					 options,
					 options[1]
					 );
    if(n == JOptionPane.YES_OPTION){
      saveCTLHistory();
    }
    GUIutil.setEnabled(ctlin, false);
    ctlin.setCounterExampleEnabled(false);
    optionspanel.setEnableTabs(false);
    optionspanel.clearFairness();
    optionspanel.clearMacros();
    return;
  }


  /**
   * This method is called when the user enters a new CTL specification.
   */
  private void checkCTL(CTLNode ctl){
    // The returned value is not used.
    mcman.getPropOrder();
    output.append("Processing : " + ctl + "\n");

    // expand the macros twice
    ctl = macroManager.expandMacro(ctl);
    // From here on ctl is the expanded formula, so the history at addCTLToHistory records the
    // expansion rather than the typed text.
    ctl = macroManager.expandMacro(ctl);

    //measure the running time
    StopWatch sw = new StopWatch();
    MvSet satStates = mcman.getMC().doCTL( ctl );
    sw.stop();
    ctlin.addCTLToHistory(ctl.toString());
    outputResult(satStates, sw);
    if(ctlin.isCounterExampleEnabled()){
      showCounterExample(ctl);
    }
  }


  /*
   * Prints the result of a CTL check and the running time.
   */
  private void outputResult(MvSet satStates, StopWatch sw){
    output.append(mcman.resultToString(satStates));
    // The elapsed value is divided by 1000.0 and printed with "s"; for example 1534 prints as
    // 1.534s.
    output.append("Running time: " + sw.getTimeElapsed()/1000.0 + "s\n");
  }


  private void showCounterExample(CTLNode ctl){
    // The keg manager reads the live options map, including the prefix, output and expansion
    // defaults.
    KEGManager keg = new KEGManager(options, mcman);
    DGraph g = keg.doCtl(ctl);
    // The current time in milliseconds makes each file name distinct from earlier ones.
    final String filename = "/tmp/keg" + System.currentTimeMillis() + ".daVinci";
    keg.saveKegToFile(g,filename, PrettyConstants.singletonMap);

    // start daVinci and wait for it to finish, and remove the file
    try{
      // The viewer runs on its own thread, so waitFor does not block the GUI; the file is deleted
      // once the viewer exits.
      new Thread(new Runnable(){
	  public void run(){
	    try{
	      Process p = Runtime.getRuntime().exec("daVinci " + filename);
	      p.waitFor();
	      File file = new File(filename);
	      file.delete();
	    }catch(Exception e){
	      // The viewer could not be started: the file goes, and the user is told.
	      new File(filename).delete();
	      output.append("Cannot show the counterexample: " + e + "\n");
	    }
	  }
	}).start();
    }catch(Exception e){}
  }

  // ---- Loading and saving CTL ------------------------------------------

  private String getModelName(){
    int index = 0;
    // first element in list is SMV type if model is SMV
    if ( options.get("smv").equals(new Boolean(true)) )
      index = 2;
    // For SMV models the input list holds the module class name first and the files after it, so
    // index 2 is the second file, the BDD file of Open BDD model's {prop, BDD, init, enum}. For
    // example, {"edu.valvinor.cs.smv.SMVBddModule", "m.ord", "m.bdd", "m.init", "m.evars"} yields
    // "m.bdd".
    return (String)((List)options.get("input")).get(index);
  }

  /**
   * Each line of the chosen file is converted to a CTL formula and the whole list replaces the
   * current fairness conditions; a cancelled or failed read leaves them unchanged.
   */
  final void loadFairness(){
    Iterator it = loadFromFile("Load fairness");
    if(it != null){
      List fairness = new LinkedList();
      while(it.hasNext()){
	fairness.add(BinaryTreeToCTLConverter.convertToCTL(it.next().toString()));
      }//while
      optionspanel.setFairness(fairness);
    }//if
    return;
  }

  /**
   * Each fairness condition is written as its toString on a line of its own.
   */
  final void saveFairness(){
    saveToFile(optionspanel.getFairness().iterator(),"Save fairness");
  }

  final void loadCTLHistory(){
    Iterator it = loadFromFile("Load CTL history");
    if(it != null){
      List ctl = new LinkedList();
      while(it.hasNext())
	ctl.add(it.next().toString());
      // The loaded lines replace the history instead of being appended to it.
      ctlin.setCTLHistory(ctl);
    }
    return;
  }

  final void saveCTLHistory(){
    saveToFile(ctlin.getCTLHistory().iterator(),"Save CTL history");
    return;
  }

  /**
   * Returns an iterator over the file's lines, or null if the dialog was cancelled or reading
   * failed (the error goes to standard output); an empty file gives an empty iterator, not null.
   */
  private Iterator loadFromFile(String title){
    String line;
    filechooser.setDialogTitle(title);
    int status = filechooser.showOpenDialog(this);
    if(status == JFileChooser.APPROVE_OPTION){
      try{
	BufferedReader in=new BufferedReader(new FileReader(filechooser.getSelectedFile()));
	List list = new LinkedList();
	line = in.readLine();
	while(line!=null){
	  list.add(line);
	  line = in.readLine();
	}
	in.close();
	return list.iterator();
      }
      catch(Exception e){
	System.out.println("'"+title+"' error: "+e);
      }
    }//if
    return null;
  }

  /**
   * Writes each element's toString on its own line; a cancelled dialog writes nothing, and
   * FileWriter replaces an existing file's contents.
   */
  private void saveToFile(Iterator it, String title){
    filechooser.setDialogTitle(title);
    int status = filechooser.showSaveDialog(this);
    if (status == JFileChooser.APPROVE_OPTION){
      try{
        BufferedWriter out=new BufferedWriter(new FileWriter(filechooser.getSelectedFile()));
        while(it.hasNext()) {
	  String ctl=it.next().toString();
	  out.write(ctl,0,ctl.length());
	  out.newLine();
	}
	out.close();
      }
      catch(Exception e){
	System.out.println("'"+title+"' error:"+e);
      }
    }
    return;
  }



  // ---- Other actions ---------------------------------------------------

  final void quit(){
    // With a null parent, the confirm dialog is not tied to this window.
    int n= JOptionPane.showConfirmDialog(null,"Quit XChek?",null,JOptionPane.YES_NO_OPTION);
    // Any answer but Yes, including closing the dialog, keeps the program running.
    if(n == JOptionPane.YES_OPTION) System.exit(0);
  }

  final void showModelInfo(){
    JEditorPane modelInfo = new JEditorPane();
    JComponent scrollPane = new JScrollPane(modelInfo);
    scrollPane.setPreferredSize(new Dimension(150,250));
    // The content type is set before setText, so the text is parsed as HTML and the lattice link
    // is live.
    modelInfo.setContentType("text/html");

    if(mcman != null){
      modelInfo.setText("<html>Model file: " + getModelName() + "<p>" +
			"MvSet type: " + options.get("mvset") + "<p>" +
			"Using a <a href=\"Lattice\">lattice</a> of size: "
			+ mcman.getMC().getLattice().size() + "<p>"  +
			"Size of the transition relation: " +
			mcman.getMC().getMvTransRelation().size() + "</html>");

      // The lattice link is the only link in the text, so any activated link opens the lattice
      // display.
      modelInfo.addHyperlinkListener(new HyperlinkListener(){
	public void hyperlinkUpdate(HyperlinkEvent link){
	  if(link.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
	    showLatticeDisplay();
	  }
	}//hyperlinkUpdate
      });//link listener
    }else{
      modelInfo.setText("No model");
    }
    modelInfo.setEditable(false);
    JOptionPane.showMessageDialog(this, scrollPane, "Model info",
				  JOptionPane.PLAIN_MESSAGE);
  }


  final void showVariables(){
    String varlist[] = null;
    if(mcman != null){
      // Without a model, varlist stays null and showVariables receives null.
      varlist = getVars(mcman.getPropOrder());
    }
    ctlin.showVariables(varlist);
  }

  /**
   * Maps each unprimed proposition index to its name, in the order getUnPrimedProps returns them;
   * an empty array gives an empty list.
   */
  private String[] getVars(PropOrderIf propOrder){
    final int[] unPrimed = propOrder.getUnPrimedProps();
    String[] varlist = new String[unPrimed.length];
    for(int i=0;i<unPrimed.length;i++)
      varlist[i]=propOrder.getPropName(unPrimed[i]);
    return varlist;
  }

  final void showLatticeDisplay(){
    // Without a model there is no lattice to show.
    if(mcman == null) return;
    JPanel latticeTable = new LatticeTables(mcman.getMC().getLattice());
    JOptionPane.showMessageDialog(
	this, latticeTable, "Lattice", JOptionPane.PLAIN_MESSAGE);
  }

  //choose the MvSet from menu and store it in options
  private void selectxDD(){
    // Returns the selected string, or null if the user cancels; MDDMvSet is preselected.
    Object s = JOptionPane.showInputDialog(this,
					   "Select the MvSet type:",
					   "Type of MvSet to use",
					   JOptionPane.PLAIN_MESSAGE,
					   null,
					   new Object[] {
					     "JMvSet",
					     "MDDMvSet",
					     "JBDDMvSet",
					     "CUBDDMvSet",
					     "CUADDMvSet",
					     "JADDMvSet",
					     "CUBiADDMvSet"
					   },
    					   "MDDMvSet");
    if(s != null){
      options.put("mvset", s);
    }
    else options.put("mvset", "mdd");
  }


  //constructor
  public XCGui(){
    // The title comes from GUINAME, and init builds all components; main packs and shows the frame
    // afterwards.
    super(GUINAME);
    init();
  }

}//class XCGui
