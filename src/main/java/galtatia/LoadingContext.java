package galtatia;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * Body of the ns form of galtatia.som: refers clojure.core into the current namespace.
 */
public class LoadingContext extends AFunction{

  public Object invoke(){
    return RT.var("clojure.core", "refer").invoke(Symbol.intern("clojure.core"));
  }

}
