package galtatia;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * alpha-fn: the learning rate of cycle r, falling linearly from alpha-init to a floor of 0.01.
 */
public class AlphaFn extends AFunction{

  public Object invoke(Object r, Object totalCycles, Object alphaInit){
    return Math.max(0.01, RT.doubleCast(alphaInit) * (1 - RT.doubleCast(r) / RT.doubleCast(totalCycles)));
  }

}
