/**
 * Converts between cartesian coordinates and pixel coordinates of a drawing area, keeping a margin
 * of inset pixels on every side and flipping y so that larger values sit higher on screen.
 */
class scaleCanvas{
    //converts one coord system into another.
    double xfactor = 1;
    double yfactor = 1;
    double xshift = 0;
    double yshift = 0;
    double yWholeScreen;
    int inset;
    
    scaleCanvas(double xMin, double xMax, double yMin, double yMax,
                    int w, int h, int inset){
        this.inset = inset;
        // Example: w = 400, inset = 20 and x from -1 to 1 give xfactor 180, so x = 0 lands at
        // pixel 200.
        xfactor = (w - 2 * this.inset) / (xMax - xMin);
        yfactor = (h - 2 * this.inset) / (yMax - yMin);
        xshift = -xMin;
        yshift = -yMin;
        yWholeScreen = yMax - yMin;
        
    }
    
    //screen pixel to cartesian
    double xCartesian(int px){
        return ( px - xfactor * xshift - inset) / xfactor;
    }
    
    double yCartesian(int py){
        // Inverse of yCoord, so pixel inset maps back to yMax.
        return (yWholeScreen * yfactor - py - yfactor * yshift + inset) 
                        / yfactor;
    }
    
    //cartesian to canvas coord.
    int xCoord(double x){ // screen pixel coord.
        
        return (int) Math.round(xfactor * (x + xshift) + inset);
    }
    
    int yCoord(double y){
        // yMax maps to pixel inset and yMin maps to h - inset.
        return (int) Math.round(yfactor * (yWholeScreen - (y + yshift)) 
                    + inset);
    }
}
