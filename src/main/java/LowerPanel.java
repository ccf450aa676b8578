/*
 * Draws the x–t plane: for each starting point beta on the grid it samples the problem's
 * characteristic curve x(t, beta), joins the samples in blue, and then marks the points held in u
 * as red dots. Drawing is double-buffered. axis_screen holds the cleared background and axes,
 * off_screen receives a copy of it plus the curves, and only the finished image is copied to the
 * screen. setBounds must run before painting, because it sets size and creates both images.
 * updateSettings reloads the ranges and steps from the problem when they change.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JPanel;

public class LowerPanel extends JPanel {

  /**
   * Points drawn as red dots by update(Graphics); replaced by an empty vector in updateSettings.
   */
  public Vector u;
  /**
   * Scratch list reused for one characteristic at a time.
   */
  public Vector C;
  /**
   * Current time, advanced by dt in update() and reset to zero by updateSettings.
   */
  double t;

  /**
   * Static, so it is shared by every LowerPanel; setBounds, paint and updateSettings each rebuild
   * it from the current ranges and pixel size.
   */
  static scaleCanvas sc;
  static int canvasInset = 15;
  public Dimension size;

  private Image axis_screen = null;
  private Image off_screen = null;

  /**
   * Also static, so setYDisplayMin and setYDisplayMax change them for every instance; the vertical
   * axis is time, from 0 to tmax.
   */
  private static double xmin;
  private static double xmax;
  private static double ymin;
  private static double ymax;
  private static double dx;
  private static double dt;
  private static double tmax;
  private int grid;

  shock sf;
  private NumberFormat nf = NumberFormat.getInstance();
  /**
   * Added to the loop bounds so the last grid value still counts when the accumulated sum rounds
   * slightly past the limit.
   */
  private double EPS = .00001;

  LowerPanel(shock shockFrame) {
    super();
    sf = shockFrame;
    nf.setMinimumFractionDigits(0);
    nf.setMaximumFractionDigits(3);
    // xmin is read from the frame itself, while the other bounds come from its problem object.
    xmin = sf.returnXMin();
    xmax = sf.pb.returnXMax();
    ymin = 0;
    ymax = sf.pb.returntmax();
    dx = sf.pb.returnDeltaX();
    dt = sf.pb.returnDeltaT();
    tmax = sf.pb.returntmax();
    u = new Vector();
    C = new Vector();
    setPreferredSize(new Dimension(375, 280));
    setMinimumSize(new Dimension(370, 100));
    setVisible(true);
  } 
  /**
   * Rebuilds the scale and both buffers at the new pixel size, so the buffers always match the
   * panel.
   */
  public synchronized void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    size = getSize();
    sc = new scaleCanvas(xmin, xmax, ymin, ymax, size.width, size.height, 
                         canvasInset);
    axis_screen = createImage(size.width, size.height);
    off_screen = createImage(size.width, size.height);
  } 
  /**
   * Redraws the axes into axis_screen from scratch, shows them, and then lets update(Graphics)
   * layer the curves on top.
   */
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
    og.setColor(Color.blue);
    doublePoint p1, p2;
    int size = u.size();
    // draw characteristic lines
    for (double ibeta = xmin; ibeta <= xmax + EPS; ibeta += dx) {
      // Runs once per beta from xmin to xmax, which gives 41 curves for a range of -2 to 2 with dx
      // 0.1; EPS keeps beta = 2 even if the sum lands at 2.0000000000000004.
      C.removeAllElements();
      // Samples t from 0 to tmax, so tmax 1.5 and dt 0.02 give 76 points per curve.
      for (double t = 0; t <= tmax + EPS; t += dt) {
        // store (x(ibeta,t), t)
        C.addElement(new doublePoint(sf.pb.x(t, ibeta), t));
      }
      // The loop below joins point i to point i+1, so it stops at cs - 1.
      int cs = C.size();
      // draw C
      for (int i = 0; i < cs - 1; i++) {
        p1 = (doublePoint)C.elementAt(i);
        p2 = (doublePoint)C.elementAt(i + 1);
        og.drawLine(sc.xCoord(p1.x), sc.yCoord(p1.y), sc.xCoord(p2.x), 
                    sc.yCoord(p2.y));
      } 
    }
    // draw red ball on characteristics
    og.setColor(Color.red);
    // Dots are drawn after all the curves so they stay on top.
    for (int i = 0; i < size; i++) {
      p1 = (doublePoint)u.elementAt(i);
      // Offset by 2 so the 4-pixel dot is centred on the point.
      og.fillOval(sc.xCoord(p1.x) - 2, sc.yCoord(p1.y) - 2, 4, 4);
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
    g.drawString("t", origX - 7, maxY + 2);
    g.drawString((new Double(ymax)).toString(), origX + 4, maxY + 4);
    // Labels the middle tick at half the time range; for example, tmax 1.5 prints 0.75.
    g.drawString(nf.format((ymin + 
                            Math.abs((ymax - ymin) / 2))), origX + 
                 4, sc.yCoord(ymin + Math.abs((ymax - ymin) / 2)));
    g.drawString((new Double(xmax)).toString(), maxX - 4, origY - 4);
    g.drawString("x", maxX - 4, origY + 10);
    g.drawString(nf.format((xmin + 
                            Math.abs((xmax - xmin) / 2))), 
                 sc.xCoord(xmin + Math.abs((xmax - xmin) / 2)), 
                 origY - 4);
    g.drawString((new Double(ymin)).toString(), origX - 14, origY - 4);
    g.drawString((new Double(xmin)).toString(), origX + 4, origY + 12);
  } 
  /**
   * Steps the animation by one dt and passes the new absolute time to the problem; painting is
   * left to the caller.
   */
  public synchronized void update() {
    t += dt;
    // advance characteristic lines
    sf.pb.advanceCharacteristics(t);
  } 
  public void updateSettings() {
    // The ranges are reread before the scale and buffers are rebuilt, and the axes are drawn into
    // the new axis_screen before repaint.
    t = 0;
    size = this.getSize();
    xmin = sf.returnXMin();
    xmax = sf.pb.returnXMax();
    ymin = 0;
    ymax = sf.pb.returntmax();
    dt = sf.pb.returnDeltaT();
    dx = sf.pb.returnDeltaX();
    tmax = sf.pb.returntmax();
    sc = new scaleCanvas(xmin, xmax, ymin, ymax, size.width, size.height, 
                         canvasInset);
    axis_screen = createImage(size.width, size.height);
    off_screen = createImage(size.width, size.height);
    drawAxis(axis_screen.getGraphics());
    dt = sf.pb.returnDeltaT();
    u = new Vector();
    // Returns the problem's characteristics to t = 0, matching the reset time.
    sf.pb.advanceCharacteristics(t);
    C = new Vector();
    this.repaint();
  } 
  /**
   * Parsed with Double, so non-numeric text throws NumberFormatException; the value takes effect
   * at the next paint, which rebuilds the scale.
   */
  public static void setYDisplayMin(String y) {
    ymin = (new Double(y)).doubleValue();
  } 
  public static void setYDisplayMax(String y) {
    ymax = (new Double(y)).doubleValue();
  } 
}
