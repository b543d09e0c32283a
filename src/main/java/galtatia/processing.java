/*
 * Binds the Java class processing to the Clojure namespace galtatia.processing: the static
 * initializer loads the namespace, and every method delegates to a function var looked up at call
 * time, falling back to Object's own behavior when that var is unbound or nil.
 */
package galtatia;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Forwards Object methods and main to the -clone, -toString, -equals, -hashCode and -main vars of
 * galtatia.processing. Each var is read on every call, so a redefinition takes effect at once.
 */
public class processing{

  public processing(){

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
    return x != null ? (Boolean)((IFn)x).invoke(this, obj) : super.equals(obj);
  }

  public int hashCode(){
    Var var = HASH_CODE_VAR;
    Object x = var.isBound() ? var.get() : null;
    // The function may return any Number; intValue keeps only its low 32 bits, so a Long of
    // 4294967301 yields 5.
    return x != null ? ((Number)((IFn)x).invoke(this)).intValue() : super.hashCode();
  }

  ////
  // Private:

  private static final Var MAIN_VAR = Var.internPrivate("galtatia.processing", "-main");

  private static final Var HASH_CODE_VAR = Var.internPrivate("galtatia.processing", "-hashCode");

  private static final Var EQUALS_VAR = Var.internPrivate("galtatia.processing", "-equals");

  private static final Var TO_STRING_VAR = Var.internPrivate("galtatia.processing", "-toString");

  private static final Var CLONE_VAR = Var.internPrivate("galtatia.processing", "-clone");

  static{
    ((IFn)RT.var("clojure.core", "load")).invoke("/galtatia/processing");
  }

  public static void main(String[] args){
    Var var = MAIN_VAR;
    Object x = var.isBound() ? var.get() : null;
    if(x != null){
      IFn f = (IFn)x;
      // applyTo spreads the command-line strings into separate arguments, so -main receives one
      // parameter per element; an empty array becomes a nil seq and -main is called with none.
      f.applyTo(RT.seq(args));
    }else{
      throw new UnsupportedOperationException("galtatia.processing/-main not defined");
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T{
    // The cast to T is erased, so the original Throwable escapes even when it is checked; the
    // RuntimeException return type only lets callers write throw rethrow(t), and the method never
    // returns.
    throw (T)thrown;
  }

}
