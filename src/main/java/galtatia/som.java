/*
 * Backs the Java class som with the Clojure namespace galtatia.som: an instance's clone, toString,
 * equals and hashCode, and the static main, each call the function currently bound to the matching
 * dash-prefixed var. The instance methods fall back to Object when there is none, while main
 * throws UnsupportedOperationException instead.
 */
package galtatia;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Forwards Object methods and main to vars in galtatia.som. The static initializer loads that
 * namespace first, so its definitions can bind the vars before any method runs.
 */
public class som{

  public som(){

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
    return (String)(x != null ? ((IFn)x).invoke(this) : super.toString());
  }

  public boolean equals(Object obj){
    Var var = EQUALS_VAR;
    Object x = var.isBound() ? var.get() : null;
    // The result of -equals is cast to Boolean and unboxed, so that function must return a Java
    // Boolean.
    return x != null ? (Boolean)((IFn)x).invoke(this, obj) : super.equals(obj);
  }

  public int hashCode(){
    Var var = HASH_CODE_VAR;
    Object x = var.isBound() ? var.get() : null;
    return x != null ? ((Number)((IFn)x).invoke(this)).intValue() : super.hashCode();
  }

  ////
  // Private:

  private static final Var MAIN_VAR = Var.internPrivate("galtatia.som", "-main");

  private static final Var HASH_CODE_VAR = Var.internPrivate("galtatia.som", "-hashCode");

  private static final Var EQUALS_VAR = Var.internPrivate("galtatia.som", "-equals");

  private static final Var TO_STRING_VAR = Var.internPrivate("galtatia.som", "-toString");

  /**
   * These Var fields are initialized in textual order before the static block below, so the vars
   * already exist, interned privately in galtatia.som, by the time loading the namespace binds
   * them.
   */
  private static final Var CLONE_VAR = Var.internPrivate("galtatia.som", "-clone");

  static{
    ((IFn)RT.var("clojure.core", "load")).invoke("/galtatia/som");
  }

  public static void main(String[] args){
    Var var = MAIN_VAR;
    Object x = var.isBound() ? var.get() : null;
    if(x != null){
      IFn f = (IFn)x;
      f.applyTo(RT.seq(args));
    }else{
      throw new UnsupportedOperationException("galtatia.som/-main not defined");
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T{
    throw (T)thrown;
  }

}
