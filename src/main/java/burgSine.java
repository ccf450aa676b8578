/**
* u_t + u.u_x = 0
 u(x,0) = sine
*/

public class burgSine extends problem {
   private double epsilon;

   // constructor
   burgSine(shock shockFrame) {
      super(shockFrame);

      uRangePlotMin = -1.0;
      uRangePlotMax = 1.0;
      xMin = 0;
      xMax = 1.0;
      tmax = .4;
      deltaX = .01;
      deltaT = 0.01;
      epsilon = deltaX/2;
      hasWeak = true;
   }

   public double f(double x) {
      // One full period on [0, 1]: f(0.25) = 1 and f(0.75) = -1.
      return Math.sin(2*x*Math.PI);    
   }

   public double x(double t,double beta) {
      // Positive values move right and negative values move left, so beta 0.25 and beta 0.75 meet
      // at x = 0.5 when t = 0.25.
      return beta + f(beta)*t;
   }

   public String toString() {
      return "Ut + UUx=0, U(x,0)=sine wave";
   }
}
