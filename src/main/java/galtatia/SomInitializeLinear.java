/*
 * Builds the starting som map by copying the rows into a matrix, centring each column on its mean
 * and taking a singular value decomposition. It spreads a grid of weight vectors across the first
 * two right singular vectors, scaled by the spread along each axis. The result carries :dims,
 * :weights keyed by [i j], :data-means and the original :data, all of which later steps read.
 */
package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.SingularValueDecomposition;

/**
 * som-initialize-linear: lays the lattice out on the plane of the data's first two principal
 * components, around the column means.
 */
public class SomInitializeLinear extends AFunction{

  public Object invoke(Object data){
    int n = RT.count(data);
    // The column count comes from the first row, and every row must have at least that many
    // elements.
    int m = RT.count(RT.first(data));
    double[][] x = new double[n][m];
    double[] means = new double[m];
    ISeq s = RT.seq(data);
    for(int r = 0; r < n; r++, s = s.next()){
      for(int c = 0; c < m; c++){
        x[r][c] = RT.doubleCast(RT.nth(s.first(), c));
        // Dividing each value by n as it is added builds the column mean in the same pass as the
        // copy.
        means[c] += x[r][c] / n;
      }
    }
    for(int r = 0; r < n; r++){
      for(int c = 0; c < m; c++){
        x[r][c] -= means[c];
      }
    }
    SingularValueDecomposition svd = new SingularValueDecomposition(new Array2DRowRealMatrix(x, false));
    RealMatrix v = svd.getV();
    // A singular value of the centred matrix divided by the square root of n-1 gives the standard
    // deviation along that axis; reading the second value needs at least two rows and two columns.
    double sd1 = svd.getSingularValues()[0] / Math.sqrt(n - 1);
    double sd2 = svd.getSingularValues()[1] / Math.sqrt(n - 1);
    Object dims = ((IFn)som__init.SOM_DIMENSIONS_VAR.getRawRoot()).invoke(sd1, sd2);
    long dim1 = RT.longCast(RT.nth(dims, 0));
    long dim2 = RT.longCast(RT.nth(dims, 1));
    IPersistentMap weights = PersistentHashMap.EMPTY;
    for(long i = 0; i < dim1; i++){
      for(long j = 0; j < dim2; j++){
        // Offsets start at -2.5 standard deviations when i is 0, so dim1 10 and sd1 2 give a =
        // 5*2*(0-5)/10 = -5 at i=0 and 4 at i=9.
        double a = 5 * sd1 * (i - dim1 / 2.0) / dim1;
        double b = 5 * sd2 * (j - dim2 / 2.0) / dim2;
        Object[] w = new Object[m];
        for(int c = 0; c < m; c++){
          w[c] = means[c] + a * v.getEntry(c, 0) + b * v.getEntry(c, 1);
        }
        weights = weights.assoc(RT.vector(i, j), RT.vector(w));
      }
    }
    Object[] meanVector = new Object[m];
    for(int c = 0; c < m; c++){
      meanVector[c] = means[c];
    }
    return RT.map(Keyword.intern("dims"), dims, Keyword.intern("weights"), weights,
        Keyword.intern("data-means"), RT.vector(meanVector), Keyword.intern("data"), data);
  }

}
