package galtatia;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * som-dimensions: the lattice size [dim-1 dim-2], 10 nodes along the first principal axis and
 * as many along the second as the ratio of the two standard deviations gives, at least 1.
 */
public class SomDimensions extends AFunction{

  public Object invoke(Object pc1Sd, Object pc2Sd){
    long dim2 = (long)Math.ceil(10 * RT.doubleCast(pc2Sd) / RT.doubleCast(pc1Sd));
    return RT.vector(10L, Math.max(1L, dim2));
  }

}
