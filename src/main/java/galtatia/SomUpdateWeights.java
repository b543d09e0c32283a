/*
 * Computes one batch step of the weight update. For each node it pools the rows that were assigned
 * to every node of its neighbourhood, averages them, and moves the weight the fraction alpha of
 * the way toward that average. It reads :sets, :dims, :data and :weights from the som, so :sets
 * must be filled first.
 */
package galtatia;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.util.Map;

/**
 * som-update-weights: moves each node's weight by alpha towards the mean of the data rows held
 * by the nodes of its neighbourhood.
 */
public class SomUpdateWeights extends AFunction{

  public Object invoke(Object r, Object totalCycles, Object som, Object alphaInit, Object betaInit){
    double alpha = RT.doubleCast(((IFn)som__init.ALPHA_FN_VAR.getRawRoot()).invoke(r, totalCycles, alphaInit));
    Object dims = RT.get(som, Keyword.intern("dims"));
    Object hoods = ((IFn)som__init.SOM_NEIGHBORHOODS_VAR.getRawRoot()).invoke(r, RT.nth(dims, 0), RT.nth(dims, 1),
        totalCycles, betaInit);
    Object sets = RT.get(som, Keyword.intern("sets"));
    // :sets holds row positions, so the rows are put into an array for indexed lookup.
    Object[] rows = RT.toArray(RT.get(som, Keyword.intern("data")));
    IPersistentMap weights = (IPersistentMap)RT.get(som, Keyword.intern("weights"));
    for(ISeq s = RT.seq(weights); s != null; s = s.next()){
      Map.Entry e = (Map.Entry)s.first();
      Object w = e.getValue();
      double[] sum = new double[RT.count(w)];
      int count = 0;
      for(ISeq h = RT.seq(RT.get(hoods, e.getKey())); h != null; h = h.next()){
        // count totals the rows held by all the neighbour nodes, and a neighbour that has no entry
        // in :sets adds nothing.
        for(ISeq i = RT.seq(RT.get(sets, h.first())); i != null; i = i.next(), count++){
          for(int c = 0; c < sum.length; c++){
            sum[c] += RT.doubleCast(RT.nth(rows[RT.intCast(i.first())], c));
          }
        }
      }
      // With no rows anywhere in the neighbourhood, the weight keeps its old value and no division
      // by zero happens.
      if(count > 0){
        Object[] updated = new Object[sum.length];
        for(int c = 0; c < sum.length; c++){
          double wc = RT.doubleCast(RT.nth(w, c));
          // For example, weight 2.0, average 6.0 and alpha 0.25 give 2.0 + 0.25*(6.0-2.0) = 3.0.
          updated[c] = wc + alpha * (sum[c] / count - wc);
        }
        // assoc returns a new map, so the seq being walked still runs over the original entries.
        weights = weights.assoc(e.getKey(), RT.vector(updated));
      }
    }
    return RT.assoc(som, Keyword.intern("weights"), weights);
  }

}
