/**
 * Base for the equations animated by the shock applet: subclasses supply an initial profile f and
 * a characteristic map x(t, x0). The sampling routines evaluate these on a grid from xMin to xMax,
 * push points into the applet's solution and characteristic lists, and stop the animation once
 * time reaches tmax. A separate routine advances the upper panel's stored numerical solution by
 * one explicit conservative step, using the quadratic flux and the Superbee limiter. The remaining
 * methods read and write the grid, time and plotting parameters.
 */
public class problem{
  protected double xMin = -1;
  protected double xMax = +1;
  protected double tmax = 0;
  protected double deltaX = 0;
  protected double deltaT = 0;
  protected double uRangePlotMin = -1;
  protected double uRangePlotMax = +1;
  protected shock sf;
  protected double a = 0;
  public boolean hasWeak = false;
  fluxLimiter2 FL;
  int Nx;
  /**
   * Added to xMax in the sampling loops so that accumulated rounding in x += deltaX does not drop
   * the last grid point.
   */
  private double EPS = 1e-5;

  public double f(double x){
    return 0;
  }

  public double x(double t, double x0){
    return 0;
  }
  problem(){};
  problem(shock sf){
    this.sf = sf;
  }

  public void advanceTime(double t){
    sf.clearSolution();
    for (double x = xMin; x <= xMax + EPS; x = x + deltaX){
      // Each sample carries the initial value f(x0) to the position x(t, x0) reached at time t.
      sf.setSolution(new doublePoint(x(t, x), f(x)));
    }
    if (t >= tmax)
      sf.stopAnimation();

  }

  /**
   * Here y is the time level; each starting point x0 is traced to its current position (x(y, x0),
   * y).
   */
  public void advanceCharacteristics(double y){
    sf.removeOldTimeLevelOnChars();
    if (y >= tmax){
      sf.stopAnimation();
    }
    for (double x = xMin; x <= xMax + EPS; x += deltaX){
      sf.advanceCharacterics(new doublePoint(x(y,x),y));
    }
  }

  public void weakSolution(double t){
    // Nx counts intervals, one less than the number of stored points.
    Nx = sf.upperPanel.wSize - 1;
    double u[] = new double[Nx+1]; //current
    double un2[] = new double[Nx+1]; //averages of neighbouring values
    double flux[] = new double[Nx+1]; // time averaged flux fi-1/2
    for (int i = 0 ; i <= Nx; i++){
      u[i] = ((doublePoint)(sf.upperPanel.w.elementAt(i))).y;
    }

    for (int i = 0 ; i < Nx; i++){
      un2[i] = 0.5 * (u[i+1] + u[i]);
    }
    un2[Nx] = un2[Nx-1]; // BC

   for (int i = 0 ; i < Nx; i++){
    // The interface speed is the mean of the two neighbouring values.
    flux[i] = NF(i, u , 0.5 * (u[i+1] + u[i]));
   }
   // Copying the last flux makes flux[Nx] - flux[Nx-1] zero, so u[Nx] keeps its value.
   flux[Nx] = flux[Nx-1]; // BC

   // u[0] is not updated and keeps its old value; updating u in place works because every flux was
   // computed beforehand.
   for (int i = 1 ; i <= Nx ; i++){
     u[i] = u[i] - (deltaT / deltaX) * (flux[i] - flux[i-1]);
   }
   // The stored points are rebuilt at x = xMin + i * deltaX.
   sf.upperPanel.w.removeAllElements();
   for (int i = 0 ; i <= Nx; i++){
      sf.upperPanel.w.addElement(new doublePoint(xMin + i * deltaX, u[i]));
   }

  }

// Limited non-oscillatory
   private double NF(int i, double q[], double speed){
    // Builds the interface flux from the quadratic flux at i plus the limited correction; a
    // negative speed also adds speed times the jump q[i+1] - q[i].
    if (speed < 0){

      return flux(q,i) + (q[i+1] - q[i]) * speed + NF2(i, q,  speed);
    }
    else {
      return flux(q,i) + NF2(i, q,  speed);
    }

   }

   private double NF2(int i, double q[], double speed){
     // Code 5 selects Superbee, which ignores beta.
     int type = 5;
     double beta = 0.9;
     // Correction is 0.5|s|(1 - |s|Δt/Δx)(q[i+1] - q[i]) times the limiter; for example |s| = 1
     // and Δt/Δx = 0.5 give 0.25 times the jump times the limiter.
     return 0.5 * Math.abs(speed)
        *(1 - Math.abs(speed) * (deltaT / deltaX )) * (q[i+1] - q[i])
            * fluxLimiter2.limiter(type, beta, i,q,Nx,speed);
   }

   // only for Burgers
   public double flux(double q[], int i){
     return 0.5 * q[i] * q[i];
   }

  public double returnXMin(){
    return this.xMin;
  }
  public double returnXMax(){
    return this.xMax;
   }
  public double returntmax(){
    return this.tmax;
  }
  public double returnDeltaX(){
    return this.deltaX;
  }
  public double returnDeltaT(){
    return this.deltaT;
  }
  public void setDeltaX(double deltaX){
    this.deltaX=deltaX;
  }
   public void setDeltaT(double deltaT){
    this.deltaT=deltaT;
  }
   public void setTMax(double tmax){
    this.tmax=tmax;
  }
  public double returnURangePlotMax(){
    return uRangePlotMax;
  }
  public double returnURangePlotMin(){
    return uRangePlotMin;
  }
  public double getA(){
    return a;
  }

  public void setA(double a){
    this.a = a;
  }
}
