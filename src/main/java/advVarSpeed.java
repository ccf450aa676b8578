/**
 u_t + x.u_x = 0
 u(x,0) = exp(-2*(x-2)^2)
*/

public class advVarSpeed extends problem {

   // constructor
   advVarSpeed(shock shockFrame) {
      super(shockFrame);

      uRangePlotMin = -.1;
      uRangePlotMax = 1;
      xMin = 0.0;
      xMax = 8.0;
      tmax = 1.5;
      deltaX = .2;
      deltaT = 0.01;
      a = 1.0;
   }

   public double f(double x) {
      // Gaussian bump centred at x = 2, so f(2) = 1 and f(2.5) = e^-0.5 ≈ 0.61.
      return Math.exp(-2*Math.pow(x-2,2));
   }

   public double x(double t, double beta) {
      // The speed grows with x, so characteristics spread exponentially; beta = 2 reaches 2e ≈
      // 5.44 at t = 1.
      return beta*Math.exp(t); 
   }

   public String toString() {
      return "Ut + x*Ux=0, U(x,0)=exp(-2*(x-2)^2)";
   }
}
