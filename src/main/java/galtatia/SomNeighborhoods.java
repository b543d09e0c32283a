/*
 * Builds, for every node of a dim1 by dim2 grid, the square block of nodes that lie within the
 * current radius, which it takes from beta-fn.
 */
package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * som-neighborhoods: maps each lattice index to the indices within the radius of cycle r,
 * itself included, clipped at the lattice's edges.
 */
public class SomNeighborhoods extends AFunction{

  public Object invoke(Object r, Object dim1, Object dim2, Object totalCycles, Object beta0){
    // The radius is truncated to an int, and the floor of 1 in beta-fn means every block holds at
    // least the adjacent nodes.
    int beta = (int)RT.doubleCast(((IFn)som__init.BETA_FN_VAR.getRawRoot()).invoke(r, beta0));
    int d1 = RT.intCast(dim1);
    int d2 = RT.intCast(dim2);
    IPersistentMap hoods = PersistentHashMap.EMPTY;
    for(long i = 0; i < d1; i++){
      for(long j = 0; j < d2; j++){
        IPersistentVector hood = PersistentVector.EMPTY;
        // The bounds are clamped to the grid, so a corner gets fewer nodes: radius 1 at [0 0] on a
        // 10 by 6 grid gives [0 0] [0 1] [1 0] [1 1], in row-major order.
        for(long k = Math.max(0, i - beta); k <= Math.min(d1 - 1, i + beta); k++){
          for(long l = Math.max(0, j - beta); l <= Math.min(d2 - 1, j + beta); l++){
            hood = hood.cons(RT.vector(k, l));
          }
        }
        hoods = hoods.assoc(RT.vector(i, j), hood);
      }
    }
    return hoods;
  }

}
