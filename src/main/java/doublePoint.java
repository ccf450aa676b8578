/**
 * Mutable pair of doubles used as a plot point in problem coordinates.
 */
class doublePoint {
   public double x;
   public double y;
   public doublePoint(double xc, double yc) {
      x = xc;
      y = yc;
   } 
}
