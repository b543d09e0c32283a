package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * som-update-cells: assigns each data row to its best-matching node, as :sets, a map from
 * lattice index to row indices.
 */
public class SomUpdateCells extends AFunction{

  public Object invoke(Object data, Object som){
    IFn minDist = (IFn)som__init.GET_MIN_DIST_VAR.getRawRoot();
    IPersistentMap sets = PersistentHashMap.EMPTY;
    long r = 0;
    for(ISeq s = RT.seq(data); s != null; s = s.next(), r++){
      Object cell = minDist.invoke(s.first(), som);
      sets = sets.assoc(cell, RT.conj((IPersistentCollection)RT.get(sets, cell, PersistentVector.EMPTY), r));
    }
    return RT.assoc(som, Keyword.intern("sets"), sets);
  }

}
