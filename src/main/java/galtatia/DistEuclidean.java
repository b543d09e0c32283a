/*
 * Computes the straight-line distance by summing the squared differences of matching components
 * and taking the square root.
 */
package galtatia;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * dist-euclidean: the Euclidean distance between two vectors.
 */
public class DistEuclidean extends AFunction{

  public Object invoke(Object x, Object y){
    double sum = 0;
    // The length of x sets how many components are compared, so a shorter y makes nth throw and
    // any extra elements of y are ignored.
    for(int i = 0; i < RT.count(x); i++){
      double d = RT.doubleCast(RT.nth(x, i)) - RT.doubleCast(RT.nth(y, i));
      sum += d * d;
    }
    return Math.sqrt(sum);
  }

}
