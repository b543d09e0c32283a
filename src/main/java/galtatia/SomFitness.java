package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * som-fitness: the mean distance from each data row to the weight of its best-matching node.
 */
public class SomFitness extends AFunction{

  public Object invoke(Object data, Object som){
    IFn minDist = (IFn)som__init.GET_MIN_DIST_VAR.getRawRoot();
    IFn dist = (IFn)som__init.DIST_EUCLIDEAN_VAR.getRawRoot();
    Object weights = RT.get(som, Keyword.intern("weights"));
    double total = 0;
    int n = 0;
    for(ISeq s = RT.seq(data); s != null; s = s.next(), n++){
      total += RT.doubleCast(dist.invoke(s.first(), RT.get(weights, minDist.invoke(s.first(), som))));
    }
    return total / n;
  }

}
