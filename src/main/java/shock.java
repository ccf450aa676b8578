/*
 * Swing applet, also opened as a window from main, that animates solutions of one-dimensional
 * scalar equations. A menu swaps in a problem object, and a toolbar starts, stops and resets the
 * animation and opens a parameters dialog. A background thread repeatedly updates and repaints two
 * side-by-side panels. The problem objects call back into the list mutators here to fill the
 * panels' point lists. init must run before any of this, since it creates the panels, the menus
 * and the default problem.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public class shock
          extends JApplet
          implements Runnable, ActionListener {

  private static JFrame mainFrame;
  JSplitPane splitPaneH;
  private constantDialog addConstantDialog;
  public UpperPanel upperPanel;
  public LowerPanel lowerPanel;
  private JToolBar toolBar;
  JButton goButton; //button to start animation
  JButton stopButton; // stops animatiom
  JButton constantButton; //dislpay other constants
  JButton resetButton;

   //Thread hidden inside of "animation"
  private Thread animation = null;
  /**
   * Both this flag and a non-null thread must hold for run to keep looping; stopAnimation clears
   * both, so the thread leaves after its current frame.
   */
  private boolean animationRunning = false;
   //variable to control animation speeds
  private int sleepTime;

  /* *********************** Equations ************** */
  problem pb;
   /**
    * Formatter set in init to at most four fraction digits.
    */
   private NumberFormat nf = NumberFormat.getInstance();

  //Objects comprising of the menu bar
  JMenuBar menubar;
  JMenu problemMenu;
  JMenu burgerMenu;
  JMenuItem QUADRATICHUMP;
  JMenuItem LINEAR;
  JMenuItem SINEWAVE;
  JMenuItem NWAVE;
  JMenuItem RIEMANNSHOCK;
  JMenuItem RIEMANNRAREFACTION;
  JMenuItem VARCOEF; // =x
  JMenu optionsMenu;
  public JCheckBoxMenuItem showWeak;

/**
 * Builds the menus, toolbar and split pane; pb is assigned the N-wave problem before the panels
 * are constructed with this applet.
 */
public void init() {
  nf.setMinimumFractionDigits(0);
  nf.setMaximumFractionDigits(4);
  //Problems Menu
  setJMenuBar(menubar = new JMenuBar());
  menubar.add(problemMenu = new JMenu("Equations"));
  problemMenu.add(LINEAR = new JMenuItem("Ut + a*Ux = 0"));
  LINEAR.addActionListener(this);

  problemMenu.add(VARCOEF = new JMenuItem("Ut + x*Ux = 0")); // x as speed
  VARCOEF.addActionListener(this);

  problemMenu.add(burgerMenu = new JMenu("Ut + U*Ux = 0"));

  burgerMenu.add(RIEMANNSHOCK = new JMenuItem("Riemann problem - shock"));
  RIEMANNSHOCK.addActionListener(this);
  burgerMenu.add(RIEMANNRAREFACTION = new JMenuItem("Riemann problem - rarefaction"));  RIEMANNRAREFACTION.addActionListener(this);
  burgerMenu.add(SINEWAVE = new JMenuItem("sine wave"));
  SINEWAVE.addActionListener(this);
  burgerMenu.add(NWAVE = new JMenuItem("N wave"));
  NWAVE.addActionListener(this);
  burgerMenu.add(QUADRATICHUMP = new JMenuItem("single hump"));
  QUADRATICHUMP.addActionListener(this);

  //Options Menu
  menubar.add(optionsMenu = new JMenu("options"));
  optionsMenu.add(showWeak = new JCheckBoxMenuItem("plot weak solution"));
  // Alt+W toggles the weak-solution plot.
  showWeak.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
                            ActionEvent.ALT_MASK));
  showWeak.setSelected(false);

  setSize(750, 350);

  //  ****************** finished setting up menu bar ****************
  sleepTime = 10;
  JPanel topPanel = new JPanel();
  topPanel.setLayout(new BorderLayout());
  getContentPane().add(topPanel);
  topPanel.add(toolBar = new JToolBar(), BorderLayout.NORTH);
  toolBar.add(goButton = new JButton("go"));
  goButton.setForeground(Color.green.darker());
  goButton.addActionListener(this);
  toolBar.add(stopButton = new JButton("stop"));
  stopButton.setForeground(Color.red);
  stopButton.addActionListener(this);
  stopButton.setToolTipText("stops an animation");
  toolBar.add(constantButton = new JButton("parameters"));
  constantButton.setToolTipText("displays parameters dialog box");
  constantButton.addActionListener(this);
  toolBar.add(resetButton = new JButton("reset"));
  resetButton.addActionListener(this);

  pb = new burgNWave(this);

  upperPanel = new UpperPanel(this);
  lowerPanel = new LowerPanel(this);
  splitPaneH = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
  topPanel.add(splitPaneH, BorderLayout.CENTER);
  splitPaneH.setDividerLocation(0.5);
  splitPaneH.validate();
  splitPaneH.setLeftComponent(upperPanel);
  splitPaneH.setRightComponent(lowerPanel);
  // Every resize recentres the divider so that both panels keep equal widths.
  splitPaneH.addComponentListener(new ComponentAdapter() {
    public void componentResized(ComponentEvent e) {
      splitPaneH.setDividerLocation(0.5);
    }
  });
}

  /**
   * A thread is created only when the field is null; while one is recorded, go just sets the
   * running flag.
   */
  public void startAnimation() {
    animationRunning = true;
    if (animation == null) {
      animation = new Thread(this);
      animation.start();
    }
  }
  public void stopAnimation() {
    animationRunning = false;
    animation = null;
  }
  /**
   * Each frame advances both panels, schedules their repaints and sleeps sleepTime ms; an
   * interruption just ends that sleep early.
   */
  public void run() {
    while ((animation != null) && animationRunning) {
      upperPanel.update();
      lowerPanel.update();
      upperPanel.repaint(); // invokes the paint method.
      lowerPanel.repaint();
      try {
        Thread.sleep(sleepTime);
      }
      catch (InterruptedException e) {}

    }
  }
  static class windowInnerClass extends WindowAdapter{
    private final shock owner;
    windowInnerClass(shock owner){
      this.owner=owner;
    }
    /**
     * Uses the static mainFrame, which is set only in main.
     */
    public void windowClosing(WindowEvent e) {
      mainFrame.dispose();
      System.exit(0);
    }
  }

  /**
   * The buttons are tested independently, while the equation items form one else-if chain that
   * swaps pb and then refreshes the view.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == goButton) {
      startAnimation();
    }
    if (source == stopButton) {
      stopAnimation();
    }
    if (source == resetButton) {
      upperPanel.updateSettings();
      lowerPanel.updateSettings();
    }
    if (source == constantButton) { //Asks user for the other const.
       // Each press constructs a new dialog.
       addConstantDialog = new constantDialog(this);
    }

    if (source == QUADRATICHUMP) { //create a problem instance
      pb = new burgQuad(this);
      prepareNewProblem();

    }else
    if (source == LINEAR){
      pb = new advection(this);
      prepareNewProblem();

    }
    else if (source == SINEWAVE){
      pb = new burgSine(this);
      prepareNewProblem();

    }else if (source == NWAVE){
       pb = new burgNWave(this);
       prepareNewProblem();

    }else if (source == RIEMANNSHOCK){
      pb = new burgR1(this);
      prepareNewProblem();

    }else if (source == RIEMANNRAREFACTION){
      pb = new burgR2(this);
      prepareNewProblem();
    }else if (source == VARCOEF){
      pb = new advVarSpeed(this);
      prepareNewProblem();
    }
  }

  void prepareNewProblem(){
     // The weak-solution option starts unchecked and is enabled only if the new problem's hasWeak
     // is true; the panels are then reset and the divider is recentred.
     showWeak.setSelected(false); // turn off plotting of weak solution
     showWeak.setEnabled(pb.hasWeak);
     upperPanel.updateSettings();
     lowerPanel.updateSettings();
     splitPaneH.setDividerLocation(0.5);
     splitPaneH.validate();
  }

  double returnXMin(){
    return pb.returnXMin();
  }

  public void setSleepTime(int a){
    sleepTime = a;
  }

  public int getSleepTime(){
    return sleepTime;
  }

  // mutator to bring in the moving the point
  public void setSolution(doublePoint s){
    upperPanel.u.addElement(s);
  }

  public void clearSolution(){
    upperPanel.u.removeAllElements();
  }

  public void setCharacteristics(doublePoint s){
    lowerPanel.C.addElement(s);
  }

  public void clearCharacteristics(){
    lowerPanel.C.removeAllElements();
  }

  /**
   * Adds to the lower panel's list u, which removeOldTimeLevelOnChars empties, unlike
   * setCharacteristics, which adds to list C.
   */
  public void advanceCharacterics(doublePoint s){
    lowerPanel.u.addElement(s);
  }

  public void removeOldTimeLevelOnChars(){
    lowerPanel.u.removeAllElements();
  }

  /**
   * The inherited start does nothing, so init builds the interface before the applet is placed in
   * the frame.
   */
  public static void main(String[] args) {
    mainFrame = new JFrame();
    mainFrame.setTitle("Method of Characteristics");
    mainFrame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);

      }
    });
    shock applet = new shock();
    applet.start();
    applet.init();
    mainFrame.setSize(750, 350);
    mainFrame.getContentPane().add(applet, BorderLayout.CENTER);
    mainFrame.setVisible(true);
  }
}
