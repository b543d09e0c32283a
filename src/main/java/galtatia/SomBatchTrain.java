/*
 * Runs batch training by initialising the lattice from the data and then, each cycle, assigning
 * rows to nodes, moving the weights and recording the mean fit. It reassigns rows once more at the
 * end so that :sets matches the final weights.
 */
package galtatia;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;

/**
 * som-batch-train [data & options]: trains a BL-SOM on data for :cycles cycles (default 10),
 * from :alpha (default 0.5) and :beta (default 3), and returns the som map with :fit.
 */
public class SomBatchTrain extends RestFn{

  public int getRequiredArity(){
    return 1;
  }

  public Object doInvoke(Object data, Object options){
    // Trailing arguments are read as alternating keys and values, so :cycles 4 gives {:cycles 4},
    // and with none given every default applies.
    IPersistentMap opts = PersistentHashMap.create(RT.seq(options));
    Object cycles = RT.get(opts, Keyword.intern("cycles"), 10L);
    Object alpha = RT.get(opts, Keyword.intern("alpha"), 0.5);
    Object beta = RT.get(opts, Keyword.intern("beta"), 3L);
    IFn updateCells = (IFn)som__init.SOM_UPDATE_CELLS_VAR.getRawRoot();
    Object som = ((IFn)som__init.SOM_INITIALIZE_LINEAR_VAR.getRawRoot()).invoke(data);
    IPersistentVector fit = PersistentVector.EMPTY;
    // The cycle index runs from 0 to cycles-1, so the rate and radius shrink from their initial
    // values; zero cycles skip training and leave :fit as an empty vector.
    for(long r = 0; r < RT.longCast(cycles); r++){
      som = updateCells.invoke(data, som);
      som = ((IFn)som__init.SOM_UPDATE_WEIGHTS_VAR.getRawRoot()).invoke(r, cycles, som, alpha, beta);
      fit = fit.cons(((IFn)som__init.SOM_FITNESS_VAR.getRawRoot()).invoke(data, som));
    }
    return RT.assoc(updateCells.invoke(data, som), Keyword.intern("fit"), fit);
  }

}
