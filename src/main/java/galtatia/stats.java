/*
 * Connects the Java class stats to the Clojure namespace galtatia.stats by loading it when the
 * class initializes and forwarding clone, toString, equals, hashCode and main to the functions
 * bound to its dash-prefixed vars. Each var is read at every call.
 */
package galtatia;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Forwards Object methods and main to vars in galtatia.stats; an unbound or nil var gives Object's
 * behavior.
 */
public class stats{

  public stats(){

  }

  public Object clone(){
    try{
      Var var = CLONE_VAR;
      Object x = var.isBound() ? var.get() : null;
      return x != null ? ((IFn)x).invoke(this) : super.clone();
    }catch(Throwable t){
      throw rethrow(t);
    }
  }

  public String toString(){
    Var var = TO_STRING_VAR;
    Object x = var.isBound() ? var.get() : null;
    // The returned value is cast to String, so -toString must return a string.
    return (String)(x != null ? ((IFn)x).invoke(this) : super.toString());
  }

  public boolean equals(Object obj){
    Var var = EQUALS_VAR;
    Object x = var.isBound() ? var.get() : null;
    return x != null ? (Boolean)((IFn)x).invoke(this, obj) : super.equals(obj);
  }

  public int hashCode(){
    Var var = HASH_CODE_VAR;
    Object x = var.isBound() ? var.get() : null;
    return x != null ? ((Number)((IFn)x).invoke(this)).intValue() : super.hashCode();
  }

  ////
  // Private:

  private static final Var MAIN_VAR = Var.internPrivate("galtatia.stats", "-main");

  private static final Var HASH_CODE_VAR = Var.internPrivate("galtatia.stats", "-hashCode");

  private static final Var EQUALS_VAR = Var.internPrivate("galtatia.stats", "-equals");

  private static final Var TO_STRING_VAR = Var.internPrivate("galtatia.stats", "-toString");

  /**
   * The static block after these fields passes clojure.core/load a path with a leading slash,
   * which makes it root-relative: it resolves to the galtatia/stats resource on the classpath
   * whatever the current namespace is.
   */
  private static final Var CLONE_VAR = Var.internPrivate("galtatia.stats", "-clone");

  static{
    ((IFn)RT.var("clojure.core", "load")).invoke("/galtatia/stats");
  }

  public static void main(String[] args){
    Var var = MAIN_VAR;
    Object x = var.isBound() ? var.get() : null;
    if(x != null){
      IFn f = (IFn)x;
      f.applyTo(RT.seq(args));
    }else{
      // Unlike the instance methods, main has no Object fallback, so a missing or nil -main is
      // reported as UnsupportedOperationException.
      throw new UnsupportedOperationException("galtatia.stats/-main not defined");
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T{
    throw (T)thrown;
  }

}
