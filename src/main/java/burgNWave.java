/**
 u_t + u.u_x = 0
 u(x,0) = N-wave
*/

public class burgNWave extends problem {
   private double A,B;
   private double tOff;
   private double epsilon;

   // constructor
   burgNWave(shock shockFrame) {
      super(shockFrame);

      B = .115192;
      A = .115192;
      tOff = .2;
      uRangePlotMin = -.8;
      uRangePlotMax = .8;
      xMin = -1.0;
      xMax = 1.0;
      tmax = .5;
      deltaX = .02;
      deltaT = 0.01;
      epsilon = deltaX/2;
      hasWeak = true;
   }

   public double f(double x) {
      // The formula below uses this local A, not the field.
      double A=.01;

      // Odd in x and zero at 0. For x = 0.1, exp(0.01/0.008) ≈ 3.49, the denominator is ≈ 1.011
      // and f ≈ 0.494.
      return x/(tOff)*(1/(1+Math.sqrt(tOff/(5000*4))*Math.exp(x*x/(4*A*tOff))));
   }

   public double x(double t,double beta) {
      // Each point moves at its initial value; beta = 0.1 reaches about 0.1 + 0.494*0.5 ≈ 0.347 at
      // t = 0.5.
      return beta + f(beta)*t;
   }

   public String toString() {
      return "Ut + UUx=0, U(x,0)=N wave";
   }
}
