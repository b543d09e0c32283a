package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;

import java.util.Map;

/**
 * get-distances: maps each lattice index of the som's weights to the distance from x to its
 * weight vector.
 */
public class GetDistances extends AFunction{

  public Object invoke(Object x, Object som){
    IFn dist = (IFn)som__init.DIST_EUCLIDEAN_VAR.getRawRoot();
    IPersistentMap distances = PersistentHashMap.EMPTY;
    for(ISeq s = RT.seq(RT.get(som, Keyword.intern("weights"))); s != null; s = s.next()){
      Map.Entry e = (Map.Entry)s.first();
      distances = distances.assoc(e.getKey(), dist.invoke(x, e.getValue()));
    }
    return distances;
  }

}
