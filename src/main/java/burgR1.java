/**
 u_t + u.u_x = 0
 reimann problem
*/

public class burgR1 extends problem {
   private double A;

   // constructor
   burgR1(shock shockFrame) {
      super(shockFrame);
      A = 4.0/3.0;

      uRangePlotMin = 0;
      uRangePlotMax = 1;
      xMin = -1.95;
      xMax = 1.95;
      tmax = 1.0;
      deltaX = .1;
      deltaT = .025;
      hasWeak  = true;
   }

   public double f(double x) {

      // Left state 0.8 and right state 0.2; exactly at 0 the value is 0.
      if (x<0)
        return .8;
      else
      if (x>0)
         return .2;
      else
         return 0;
   }

   /**
    * Rebuilds the upper panel's w as a shock at x = 0.5t, the mean of the two states, (0.8 +
    * 0.2)/2. At t = 1, beta 0.4 gets 0.8 and beta 0.6 gets 0.2.
    */
   public void weakSolution(double t) {
      sf.upperPanel.w.removeAllElements();
      for (double ibeta = xMin; ibeta <= xMax; ibeta += deltaX) {
         if (ibeta <= .5*t) {
           sf.upperPanel.w.addElement(new doublePoint(ibeta,.8));  
         } else { 
           sf.upperPanel.w.addElement(new doublePoint(ibeta,.2));  
         } 
      } 
   } 

   public double x(double t,double beta) {
      // Lines from the left move at 0.8 and lines from the right at 0.2, so they cross after t =
      // 0.
      return beta + f(beta)*t;
   }

   public String toString() {
      return "Ut + UUx=0, U(x,0)=Reimann Problem";
   }
}
