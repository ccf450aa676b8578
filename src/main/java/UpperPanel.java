/*
 * Plots the solution u(x,t) against x as a blue polyline, with optional red dots at its samples
 * and, for problems that have a weak solution, that solution drawn in black beneath it. The
 * constructor seeds u with (x(0, beta), f(beta)) for each grid beta and copies those points into
 * w. Each later update() adds dt to t and passes the absolute time to the problem's advanceTime,
 * and also to weakSolution when hasWeak is set. Buffering works as in the characteristic plot:
 * axes go to axis_screen and curves to off_screen, and setBounds must run before paint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JPanel;

public class UpperPanel extends JPanel {

  /**
   * Points are added in increasing beta, the order in which update(Graphics) joins them.
   */
  public Vector u;
  // used to hold weak solution
  public Vector w;
  double t;
  /**
   * When true, update(Graphics) also marks each sample of u with a red dot; set through
   * setConnectedPoints.
   */
  boolean connectedPoints;

  static scaleCanvas sc;
  static int canvasInset = 15;
  public Dimension size;

  private Image axis_screen = null;
  private Image off_screen = null;

  private double xmin;
  private double xmax;
  private double ymin;
  private double ymax;
  private double dt;
  private double dx;

  shock sf;
  private NumberFormat nf = NumberFormat.getInstance();
  /**
   * Cached sizes of u and w, refreshed by update(Graphics), update() and updateSettings.
   */
  public int uSize;
  public int wSize;

  UpperPanel(shock shockFrame) {
    super();
    sf = shockFrame;
    connectedPoints = true;
    nf.setMinimumFractionDigits(0);
    nf.setMaximumFractionDigits(3);
    xmin = sf.returnXMin();
    xmax = sf.pb.returnXMax();
    ymin = sf.pb.returnURangePlotMin();
    ymax = sf.pb.returnURangePlotMax();
    dt = sf.pb.returnDeltaT();
    dx = sf.pb.returnDeltaX();
    u = new Vector();
    w = new Vector();
    setPreferredSize(new Dimension(375, 280));
    setMinimumSize(new Dimension(100, 100));
    this.setVisible(true);
    // At t = 0, each shown problem's x(0, beta) equals beta, so the loop below stores (beta,
    // f(beta)). It adds no tolerance to xmax, so whether beta = xmax is kept depends on how the
    // repeated additions of dx round.
    t = 0;
    // initialize solution
    for (double ibeta = xmin; ibeta <= xmax; ibeta += dx) {
      u.addElement(new doublePoint(sf.pb.x(t, ibeta), sf.pb.f(ibeta)));
    } 
    uSize = u.size();
    wSize = w.size();
    // check for weak solution and initialize 
    if (sf.pb.hasWeak) {
      // w receives the same doublePoint objects as u, so the two curves coincide at t = 0.
      for (int i = 0; i < uSize; i++) {
        w.addElement(u.elementAt(i));
      } 
    } 
  } 
  public synchronized void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    size = getSize();
    sc = new scaleCanvas(xmin, xmax, ymin, ymax, size.width, size.height, 
                         canvasInset);
    axis_screen = createImage(size.width, size.height);
    off_screen = createImage(size.width, size.height);
  } 
  public synchronized void paint(Graphics g) {
    sc = new scaleCanvas(xmin, xmax, ymin, ymax, size.width, size.height, 
                         canvasInset);
    Graphics ag = axis_screen.getGraphics();
    clearGraph(ag);
    drawAxis(ag);
    g.drawImage(axis_screen, 0, 0, this);
    update(g);
  } 
  public synchronized void update(Graphics g) {
    Graphics og = off_screen.getGraphics();
    og.drawImage(axis_screen, 0, 0, this);
    doublePoint p1, p2;
    uSize = u.size();
    wSize = w.size();
    // The weak curve is drawn first, so the blue solution lies over it wherever they coincide.
    if (sf.pb.hasWeak && sf.showWeak.isSelected()) {
      // show weak solution
      og.setColor(Color.black);
      for (int i = 0; i < wSize - 1; i++) {
        p1 = (doublePoint)w.elementAt(i);
        p2 = (doublePoint)w.elementAt(i + 1);
        og.drawLine(sc.xCoord(p1.x), sc.yCoord(p1.y), sc.xCoord(p2.x), 
                    sc.yCoord(p2.y));
      } 
    } 
    // The loop below joins consecutive points only, so fewer than two points draw nothing.
    og.setColor(Color.blue);
    // draw u(x,t)
    for (int i = 0; i < uSize - 1; i++) {
      p1 = (doublePoint)u.elementAt(i);
      p2 = (doublePoint)u.elementAt(i + 1);
      og.drawLine(sc.xCoord(p1.x), sc.yCoord(p1.y), sc.xCoord(p2.x), 
                  sc.yCoord(p2.y));
    } 
    if (connectedPoints) {
      og.setColor(Color.red);
      for (int i = 0; i < uSize; i++) {
        p1 = (doublePoint)u.elementAt(i);
        // Offset by 1 to centre the 3-pixel dot.
        og.fillOval(sc.xCoord(p1.x) - 1, sc.yCoord(p1.y) - 1, 3, 3);
      } 
    } 
    g.drawImage(off_screen, 0, 0, this);
  } 
  private void clearGraph(Graphics g) {
    g.setColor(getBackground());
    g.fillRect(0, 0, size.width, size.height);
  } 
  private void drawAxis(Graphics g) {
    int origX = sc.xCoord(xmin);
    int maxX = sc.xCoord(xmax);
    int origY = sc.yCoord(ymin);
    int maxY = sc.yCoord(ymax);
    g.setColor(Color.black);
    // Shows the current time at the top left; paint rebuilds the axis image, so the label follows
    // t. With at most three fraction digits, 0.3333 prints as "t = 0.333".
    g.drawString("t = " + nf.format(t), 60, 15);
    g.drawLine(origX, origY, maxX, origY);
    g.drawLine(origX, origY, origX, maxY);
    // hash y axis
    g.drawLine(origX, sc.yCoord(ymin + Math.abs((ymax - ymin) / 
               2)), origX + 3, sc.yCoord(ymin + Math.abs((ymax - 
               ymin) / 2)));
    g.drawLine(origX, maxY, origX + 3, maxY);
    // hash x axis
    g.drawLine(sc.xCoord(xmin + Math.abs((xmax - xmin) / 2)), 
               origY, sc.xCoord(xmin + Math.abs((xmax - xmin) / 2))
               , origY - 3);
    g.drawLine(maxX, origY, maxX, origY - 3);
    g.setFont(new Font("SansSerif", Font.PLAIN, 10));
    // label axis
    g.drawString("U", origX - 7, maxY + 2);
    g.drawString((new Double(ymax)).toString(), origX + 4, maxY + 4);
    // Labels the middle tick; for example, a range of -0.1 to 1 gives 0.45.
    g.drawString(nf.format((ymin + 
                            Math.abs((ymax - ymin) / 2))), origX + 
                 4, sc.yCoord(ymin + Math.abs((ymax - ymin) / 2)));
    g.drawString((new Double(xmax)).toString(), maxX - 4, origY - 4);
    g.drawString(nf.format((xmin + 
                            Math.abs((xmax - xmin) / 2))), 
                 sc.xCoord(xmin + Math.abs((xmax - xmin) / 2)), 
                 origY - 4);
    g.drawString((new Double(ymin)).toString(), origX - 14, origY - 4);
    g.drawString((new Double(xmin)).toString(), origX + 4, origY + 12);
    g.drawString("x", maxX - 4, origY + 10);
  } 
  /**
   * Advances one time step; the problem receives the absolute time, not the increment.
   */
  public synchronized void update() {
    t += dt;
    // update solution
    sf.pb.advanceTime(t);
    uSize = u.size();
    wSize = w.size();
    if (sf.pb.hasWeak) {
      sf.pb.weakSolution(t);
    } 
  } 
  public void updateSettings() {
    // Time and ranges are reset before the new scale and buffers are built; u and w are then
    // replaced with empty vectors.
    t = 0;
    size = this.getSize();
    xmin = sf.returnXMin();
    xmax = sf.pb.returnXMax();
    ymin = sf.pb.returnURangePlotMin();
    ymax = sf.pb.returnURangePlotMax();
    sc = new scaleCanvas(xmin, xmax, ymin, ymax, size.width, size.height, 
                         canvasInset);
    axis_screen = createImage(size.width, size.height);
    off_screen = createImage(size.width, size.height);
    drawAxis(axis_screen.getGraphics());
    dt = sf.pb.returnDeltaT();
    dx = sf.pb.returnDeltaX();
    u = new Vector();
    w = new Vector();
    // Restores the problem to time zero; the copy into w below uses whatever u holds afterwards.
    sf.pb.advanceTime(0);
    uSize = u.size();
    wSize = w.size();
    if (sf.pb.hasWeak) {
      for (int i = 0; i < uSize; i++) {
        // Goes through the frame's upperPanel reference, so it fills that panel's w.
        sf.upperPanel.w.addElement(u.elementAt(i));
      } 
    } 
    this.repaint();
  } 
  /**
   * Parsed with Double; the value takes effect at the next paint.
   */
  public void setYDisplayMin(String y) {
    ymin = (new Double(y)).doubleValue();
  } 
  public void setYDisplayMax(String y) {
    ymax = (new Double(y)).doubleValue();
  } 
  public void setConnectedPoints(boolean tf) {
    connectedPoints = tf;
  } 
}
