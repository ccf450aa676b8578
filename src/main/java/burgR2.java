/**
 u_t + u.u_x = 0
 reimann problem 
*/

public class burgR2 extends problem {
   private double A;

   // constructor
   burgR2(shock shockFrame) {
      super(shockFrame);
      A = 4.0/3.0;
      a = -1;

      uRangePlotMin = 0;
      uRangePlotMax = 1;
      xMin = -2.0;
      xMax = 2.0;
      tmax = 1.0;
      deltaX = .1;
      deltaT = .025;
      hasWeak = true;
   }
   /**
    * Rebuilds w as a fan: 0.8 ahead of x = 0.8t, 0.2 behind x = 0.2t, and x/t between. At t = 1,
    * beta 0.5 gets 0.5 and beta 0.9 gets 0.8.
    */
   public void weakSolution(double t) {
      sf.upperPanel.w.removeAllElements();
      for (double ibeta = xMin; ibeta <= xMax; ibeta += deltaX) {
         if (ibeta > .8*t) {
           sf.upperPanel.w.addElement(new doublePoint(ibeta,.8));  
         } else {
            if (ibeta < .2*t) {
              sf.upperPanel.w.addElement(new doublePoint(ibeta,.2));  
            } else { 
              sf.upperPanel.w.addElement(new doublePoint(ibeta,ibeta/t));  
            } 
         } 
      } 
   } 

   public double f(double x) {

      // The slower state, 0.2, is on the left and the faster, 0.8, on the right, so the
      // characteristics move apart; exactly at 0 the value is 0.
      if (x<0)
        return .2;
      else 
      if (x>0)
         return .8;
      else 
         return 0;
   }

   public double x(double t,double beta) {
      // Lines leave beta at speed f(beta), so no characteristic covers the gap between 0.2t and
      // 0.8t that the fan fills.
      return beta + f(beta)*t;
   }

   public String toString() {
      return "Ut + UUx=0, U(x,0)=Reimann Problem";
   }
}
