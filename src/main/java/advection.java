/**
 u_t + a.u_x = 0
 u(x,0) = 1-x^2 on |x| <= 1, 0 elsewhere
*/

public class advection extends problem {

   // constructor
   advection(shock shockFrame) {
      super(shockFrame);

      uRangePlotMin = -.1;
      uRangePlotMax = 1.0;
      xMin = -2;
      xMax = 2;
      tmax = 1.5;
      deltaX = .1;
      deltaT = 0.02;
      a=1;
   }

   public double f(double x) {
      // Hump of height 1 at x = 0 that falls to zero at |x| = 1; for example, f(0.5) = 0.75.
      if (Math.abs(x)<=1)
         return 1-x*x;
      else
         return 0;   
   }

   public double x(double t,double beta) {
      // Straight characteristic shifted by a*t; with a = 1, beta = -1 reaches 0.5 at t = 1.5.
      return beta + a*t;
   }

   public String toString() {
      return "Ut + aUx=0, U(x,0)=quadratic hump";
   }
}
