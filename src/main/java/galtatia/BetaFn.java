package galtatia;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * beta-fn: the neighbourhood radius of cycle r, one less each cycle down to a floor of 1.
 */
public class BetaFn extends AFunction{

  public Object invoke(Object r, Object betaInit){
    return Math.max(1.0, RT.doubleCast(betaInit) - RT.doubleCast(r));
  }

}
