/**
 * Computes slope-limiter values for a flux-limited finite-volume update on an array q whose end
 * indices wrap around. A ratio of consecutive differences is formed from forward differences, with
 * the neighbour taken on the side the speed comes from. A numeric type code then selects which
 * limiter function turns that ratio into a weight, and the same codes index the display names.
 * Minmod underlies several limiters, and a separate slope routine combines corrected backward and
 * forward differences through it.
 */
final public class fluxLimiter2{
  private static double deltaQ(int j, double q[], int Nx){

    // Indices just outside 0..Nx-1 are redirected to points near the other end: j = -1 pairs q[0]
    // with q[Nx-1], j = Nx uses q[1] - q[Nx], and j = Nx+1 uses q[2] - q[1], so theta can ask for
    // a neighbour past either end.
    if (j == -1)
      return q[j+1] - q[Nx-1];
    else if (j == Nx)
      return q[1] - q[j];
    else if (j == (Nx+1))
      return q[2] - q[1];
    else
      return q[j+1] - q[j];
  }

  private static double theta(double a, int i, double q[], int Nx){

    // The upwind neighbour is one cell left for a positive speed and one cell right for a negative
    // speed; zero speed has no upwind side, so the ratio is reported as 0.
    int upwind;
    if (a > 0){
      upwind = i-1;
    }
    else if (a < 0){
      upwind = i+1;
    }
    else {
      return 0;
    }
    double dq = deltaQ(i, q, Nx);
    // A flat local difference would divide by zero, so 0 is returned instead. Example: q = {0, 1,
    // 3}, i = 1, a > 0 gives dq = 2 and upwind difference q[1] - q[0] = 1, so the ratio is 0.5.
    if (dq == 0)
      return 0;
    return deltaQ(upwind ,q ,Nx) / dq;
  }


  /**
   * Codes 1 to 10 pick a limiter of the ratio from theta; any other code falls through to 0, which
   * drops the correction entirely. beta is read only by codes 8 and 9.
   */
  public static final double limiter(int type, double beta, int i, double q[]
                                     , int Nx, double a){
    if (type == 1)
      return 1; //Lax-Wendroff
    else if (type == 2)
      return theta(a,i,q,Nx); // Beam-Warming
    else if (type == 3)
      return 0.5 * (1 + theta(a,i,q,Nx));
    else if (type == 4)
      return MM(1, theta(a,i,q,Nx));  // minmod
    else if (type == 5)
       return Math.max(0, // Superbee
                       Math.max(MM(1, 2 * theta(a, i ,q ,Nx))
                                , MM(2, theta(a, i, q, Nx))));
    else if (type == 6)
      return Math.max(0, MM(0.5 * (1 + theta(a,i,q,Nx))
      , MM(2 , 2 * theta(a, i, q, Nx))));
    else if (type == 7)
      return (theta(a, i, q, Nx) + Math.abs(theta(a, i, q, Nx))) / (1 + Math.abs(theta(a, i, q, Nx))); // Van Leer
    else if (type == 8)
      return Math.max(0,Math.max( Math.min(beta * theta(a, i, q, Nx), 1),
                                    Math.min(theta(a, i, q, Nx) , beta)));  //theta limiter
    else if (type == 9)
      return Math.max(0,Math.min(theta(a, i, q, Nx), beta)); //Chakravarthy-Osher limiter
    else if (type == 10) {
      double theta = theta(a, i, q, Nx);
      // Piecewise in the ratio: 0.2 maps to 0.4, 1 maps to 1, anything from 3 up maps to 2, and a
      // negative ratio maps to 0.
      if (theta >= 0 && theta <= 1.0/3.0)    // Davis
        return 2 * theta;
      else if (theta >= (1.0/3.0) && theta <= 3)
        return 0.5 * (theta + 1);
      else if (theta >= 3.0)
        return 2;
      else
        return 0;
    }
    return 0;

  }



  // minmod: the argument of strictly smaller magnitude if both share a sign, otherwise 0
  public static double MM(double a, double b){

    // Example: MM(1, 0.5) gives 0.5, while MM(1, -0.5) gives 0 because the signs differ.
    if (Math.abs(a) < Math.abs(b) && a * b > 0){
      return a;
    }
    else if (Math.abs(a) > Math.abs(b) && a * b > 0){
      return b;
    }
    else {
      return 0.0;
    }
  }

  public static double MM(double a, double  b, double c){
    // Applies two-argument minmod pairwise, so a zero from the first pair makes the result 0.
    return MM(MM(a, b),c);

  }

  public static String fluxName(int type){
    if (type == 1)
      return "Lax-Wendroff flux";
    else if (type == 2)
      return "Beam-Warming flux";
    else if (type == 3)
      return "Fromm flux";
    else if (type == 4)
      return "Minmod limiter";
    else if (type == 5)
      return "Superbee limiter";
    else if (type == 6)
      return "Monontonized Central-Difference limiter (MC)";
    else if (type == 7)
      return "Van Leer limiter";
    else if (type == 8)
      return "Theta limiter";
    else if (type == 9)
      return "Chakravarthy-Osher limiter";
    else if (type == 10)
      return "Davis" ;
    else
      return "first order upwind";
  }

  public static double UNO(int i, double q[], int Nx)
  {
      // dq1 is the backward difference at i plus half the minmod of the two second differences
      // around it; the branches replace indices below 0 or above Nx with points from the other end
      // of the array.
      double dq1,dq2;

      if(i==0)
         dq1=q[i]-q[Nx-1]+0.5*MM(q[i]-2*q[Nx-1]+q[Nx-2],q[i+1]-2*q[i]+q[Nx-1]);
      else
      if(i==1)
         dq1=q[i]-q[i-1]+0.5*MM(q[i]-2*q[i-1]+q[Nx-1],q[i+1]-2*q[i]+q[i-1]);
      else
      if(i==Nx)
         dq1=q[i]-q[i-1]+0.5*MM(q[i]-2*q[i-1]+q[i-2],q[1]-2*q[i]+q[i-1]);
      else
         dq1=q[i]-q[i-1]+0.5*MM(q[i]-2*q[i-1]+q[i-2],q[i+1]-2*q[i]+q[i-1]);

      // dq2 mirrors dq1 on the forward side, subtracting half the minmod of the second
      // differences, with its own wraparound branches for i = 0, Nx and Nx-1.
      if(i==0)
         dq2=q[i+1]-q[i]-0.5*MM(q[i+1]-2*q[i]+q[Nx-1],q[i+2]-2*q[i+1]+q[i]);
      else
      if(i==Nx)
         dq2=q[1]-q[i]-0.5*MM(q[1]-2*q[i]+q[i-1],q[2]-2*q[1]+q[i]);
      else
      if(i==Nx-1)
         dq2=q[i+1]-q[i]-0.5*MM(q[i+1]-2*q[i]+q[i-1],q[1]-2*q[i+1]+q[i]);
      else
         dq2=q[i+1]-q[i]-0.5*MM(q[i+1]-2*q[i]+q[i-1],q[i+2]-2*q[i+1]+q[i]);


      // The slope is 0 whenever the two corrected differences disagree in sign.
      return MM(dq1,dq2);
   }
}
