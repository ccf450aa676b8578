/*
 * These JUnit tests launch the application through its main method and take the first component of
 * the displayable frame's content pane. They then drive it by clicking buttons and menu items on
 * the event dispatch thread. Between clicks they poll the time field, read under the upper panel's
 * monitor, until it passes a target or a 20-second deadline. Each test gets a freshly started
 * window. Teardown stops the run, disposes every window and restores the default locale.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.util.Locale;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ShockTest {

  private shock sf;
  /**
   * The default locale is captured when the test object is built, so close() can undo the switch
   * to Germany made in parametersDialogSetsTheNextRun.
   */
  private final Locale locale = Locale.getDefault();

  @Before
  public void start() throws Exception {
    shock.main(new String[0]);
    JFrame frame = null;
    // If several frames are displayable, the last one in getFrames order wins. close() disposes
    // all windows, so normally only the frame opened by main remains.
    for (Frame f : Frame.getFrames()) {
      if (f.isDisplayable()) {
        frame = (JFrame)f;
      }
    }
    sf = (shock)frame.getContentPane().getComponent(0);
    // The empty task on the event thread returns only after the events queued before it have run,
    // so setup from main is complete before a test starts.
    SwingUtilities.invokeAndWait(() -> {});
  }

  @After
  public void close() throws Exception {
    // Stopping before disposal keeps a running animation from advancing while the windows are torn
    // down.
    click(sf.stopButton);
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
    Locale.setDefault(locale);
  }

  private void click(AbstractButton b) throws Exception {
    // doClick runs on the event thread, and invokeAndWait returns only after the click's handlers
    // finish, so the next assertion sees their effects.
    SwingUtilities.invokeAndWait(b::doClick);
  }

  private double t() {
    // The read holds the same monitor as any code that updates t under upperPanel's lock.
    synchronized (sf.upperPanel) {
      return sf.upperPanel.t;
    }
  }

  private void await(BooleanSupplier done) throws Exception {
    // Polls every 10 ms. On timeout it returns quietly, so each caller must assert its own
    // condition afterwards.
    long end = System.currentTimeMillis() + 20000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(10);
    }
  }

  private void runToEnd() throws Exception {
    sf.setSleepTime(1);
    click(sf.goButton);
    await(() -> t() >= sf.pb.returntmax());
    // The extra 200 ms lets any last animation step land before the check.
    Thread.sleep(200);
    assertTrue(t() >= sf.pb.returntmax());
  }

  private doublePoint point(Vector v, int i) {
    return (doublePoint)v.elementAt(i);
  }

  /**
   * The i-th point belongs to the start position x0 = xmin + i*dx. Its x must equal pb.x(t, x0)
   * and its y must equal pb.f(x0). With balls, the lower panel must have a point at the same x
   * with height t.
   */
  private void assertOnCharacteristics(boolean balls) {
    problem pb = sf.pb;
    double t = t();
    double x0 = pb.returnXMin();
    for (int i = 0; i < sf.upperPanel.u.size(); i++, x0 += pb.returnDeltaX()) {
      doublePoint p = point(sf.upperPanel.u, i);
      assertEquals(pb.x(t, x0), p.x, 1e-9);
      assertEquals(pb.f(x0), p.y, 1e-9);
      if (balls) {
        assertEquals(p.x, point(sf.lowerPanel.u, i).x, 1e-9);
        assertEquals(t, point(sf.lowerPanel.u, i).y, 1e-9);
      }
    }
    // The loop must walk past xmax, which shows the points cover the whole grid.
    assertTrue(x0 > pb.returnXMax());
    if (balls) {
      assertEquals(sf.upperPanel.u.size(), sf.lowerPanel.u.size());
    }
  }

  @Test
  public void startOpensOnNWave() {
    assertTrue(sf.pb instanceof burgNWave);
    assertEquals(0, t(), 0);
    assertOnCharacteristics(false);
  }

  @Test
  public void equationsMenuPutsEachProblemInPlace() throws Exception {
    // These are parallel arrays: menu item i must install problem class i.
    JMenuItem[] items = {sf.LINEAR, sf.VARCOEF, sf.RIEMANNSHOCK, sf.RIEMANNRAREFACTION, sf.SINEWAVE, sf.NWAVE, sf.QUADRATICHUMP};
    Class<?>[] problems = {advection.class, advVarSpeed.class, burgR1.class, burgR2.class, burgSine.class, burgNWave.class, burgQuad.class};
    for (int i = 0; i < items.length; i++) {
      click(items[i]);
      assertEquals(problems[i], sf.pb.getClass());
      assertEquals(sf.pb.hasWeak, sf.showWeak.isEnabled());
      assertEquals(0, t(), 0);
      assertOnCharacteristics(true);
    }
  }

  @Test
  public void goRunsToFinalTAndStops() throws Exception {
    runToEnd();
    double t = t();
    // The run must overshoot the final time by less than one step.
    assertTrue(t < sf.pb.returntmax() + sf.pb.returnDeltaT());
    Thread.sleep(100);
    // An unchanged t after 100 ms shows the animation stopped on its own.
    assertEquals(t, t(), 0);
    assertOnCharacteristics(true);
  }

  @Test
  public void stopHaltsTheAnimation() throws Exception {
    sf.setSleepTime(50);
    click(sf.goButton);
    await(() -> t() > 0);
    click(sf.stopButton);
    Thread.sleep(200);
    double t = t();
    Thread.sleep(300);
    assertEquals(t, t(), 0);
    assertTrue(t < sf.pb.returntmax());
  }

  @Test
  public void resetBringsBackTheInitialCurve() throws Exception {
    runToEnd();
    click(sf.resetButton);
    assertEquals(0, t(), 0);
    assertEquals(0, sf.lowerPanel.t, 0);
    assertOnCharacteristics(true);
  }

  private constantDialog dialog() throws Exception {
    click(sf.constantButton);
    constantDialog d = null;
    // Returns the last showing constantDialog, or null if none opened.
    for (Window w : Window.getWindows()) {
      if (w instanceof constantDialog && w.isShowing()) {
        d = (constantDialog)w;
      }
    }
    return d;
  }

  @Test
  public void parametersDialogSetsTheNextRun() throws Exception {
    click(sf.LINEAR);
    Locale.setDefault(Locale.GERMANY);
    constantDialog d = dialog();
    d.finalT.setText("1000");
    click(d.okButton);
    d = dialog();
    d.speed.setText("7");
    click(d.okButton);
    assertEquals(1000, sf.pb.returntmax(), 0);
    assertEquals(7, sf.getSleepTime());
    d = dialog();
    d.dX.setText("0.05");
    d.dT.setText("0.25");
    d.finalT.setText("1");
    d.speed.setText("1");
    d.a.setText("-0.5");
    click(d.okButton);
    click(sf.resetButton);
    // With dX 0.05 on the grid from -2 to 2, as the loop below assumes, there are 4/0.05 + 1 = 81
    // points.
    assertEquals(81, sf.upperPanel.u.size());
    runToEnd();
    assertEquals(1, t(), 1e-9);
    assertEquals(1, sf.getSleepTime());
    double x0 = -2;
    for (int i = 0; i < 81; i++, x0 += 0.05) {
      // With a = -0.5 and final time 1, each point moves by -0.5; for example x0 = -2 ends at
      // -2.5.
      assertEquals(x0 - 0.5, point(sf.upperPanel.u, i).x, 1e-9);
      assertEquals(sf.pb.f(x0), point(sf.upperPanel.u, i).y, 1e-9);
    }
  }

  @Test
  public void weakSolutionFollowsTheShock() throws Exception {
    click(sf.RIEMANNSHOCK);
    click(sf.showWeak);
    runToEnd();
    double t = t();
    for (int i = 0; i < sf.upperPanel.w.size(); i++) {
      doublePoint p = point(sf.upperPanel.w, i);
      // The step sits at x = t/2, so it moves at speed 0.5, the mean of the states 0.8 and 0.2.
      assertEquals(p.x <= t / 2 ? 0.8 : 0.2, p.y, 0);
    }
    click(sf.QUADRATICHUMP);
    runToEnd();
    double area = 0;
    doublePoint peak = point(sf.upperPanel.w, 0);
    for (int i = 0; i < sf.upperPanel.w.size(); i++) {
      doublePoint p = point(sf.upperPanel.w, i);
      // A Riemann sum with width dx estimates the area under the weak solution.
      area += p.y * sf.pb.returnDeltaX();
      if (p.y > peak.y) {
        peak = p;
      }
      if (p.x > 3.15) {
        assertEquals(0, p.y, 1e-3);
      }
    }
    assertEquals(4.0 / 3.0, area, 0.01);
    assertEquals(0.835, peak.y, 0.05);
    assertEquals(3.05, peak.x, 0.1);
    double top = 0;
    for (int i = 0; i < sf.upperPanel.u.size(); i++) {
      top = Math.max(top, point(sf.upperPanel.u, i).y);
    }
    // The characteristic curve keeps its peak height of 1, because each y stays pb.f(x0).
    assertEquals(1, top, 1e-9);
  }

  @Test
  public void superbeeAndMinmod() {
    double[] thetas = {-1, 0.25, 0.75, 1.5, 3};
    double[] superbee = {0, 0.5, 1, 1.5, 2};
    for (int k = 0; k < thetas.length; k++) {
      // q[1]-q[0] is 1 and q[2]-q[1] is 1/theta, so their ratio is theta. For example, theta 0.25
      // gives q = {0, 1, 5, 5}.
      double[] q = {0, 1, 1 + 1 / thetas[k], 1 + 1 / thetas[k]};
      assertEquals(superbee[k], fluxLimiter2.limiter(5, 0.9, 1, q, 3, 1), 1e-12);
    }
    assertEquals(1, fluxLimiter2.MM(1, 2), 0);
    assertEquals(-2, fluxLimiter2.MM(-3, -2), 0);
    assertEquals(0, fluxLimiter2.MM(1, -2), 0);
    assertEquals(0, fluxLimiter2.MM(2, 2), 0);
  }
}
