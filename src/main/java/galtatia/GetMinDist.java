/*
 * Finds the best-matching node by asking get-distances for every node's distance and keeping the
 * smallest in a single pass over that map.
 */
package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;

import java.util.Map;

/**
 * get-min-dist: the lattice index of the node nearest to x, its best-matching node.
 */
public class GetMinDist extends AFunction{

  public Object invoke(Object x, Object som){
    Object best = null;
    // Any finite distance beats the starting infinity, so with no weights the result stays nil;
    // strict less-than keeps whichever of two tied nodes the map seq yields first.
    double min = Double.POSITIVE_INFINITY;
    Object distances = ((IFn)som__init.GET_DISTANCES_VAR.getRawRoot()).invoke(x, som);
    for(ISeq s = RT.seq(distances); s != null; s = s.next()){
      Map.Entry e = (Map.Entry)s.first();
      if(RT.doubleCast(e.getValue()) < min){
        min = RT.doubleCast(e.getValue());
        best = e.getKey();
      }
    }
    return best;
  }

}
