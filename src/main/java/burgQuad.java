/**
 u_t + u.u_x = 0
 u(x,0) = 1-(x-1)^2 on [0,2], 0 elsewhere
*/

public class burgQuad extends problem {
   private double A;

   // constructor
   burgQuad(shock shockFrame) {
      super(shockFrame);
      A = 4.0/3.0;

      uRangePlotMin = -.1;
      uRangePlotMax = 1.0;
      xMin = -1;
      xMax = 5;
      tmax = 3.0;
      deltaX = .1;
      deltaT = .1;
      hasWeak = true;
   }

   public double f(double x) {

      // Parabola with peak 1 at x = 1 and zeros at 0 and 2; for example, f(0.5) = 0.75.
      if (x>=0 && x<=2)
        return 1-(x-1)*(x-1);

      else
         return 0;
   }

   public double x(double t,double beta) {
      // Straight characteristic with slope f(beta); beta = 1 reaches 4 at t = 3, while beta = 0
      // and beta = 2 stay in place.
      return beta + f(beta)*t;
   }

   public String toString() {
      return "Ut + UUx=0, U(x,0)=quadratic hump";
   }
}
