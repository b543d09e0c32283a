/*
 * Exposes the Clojure namespace galtatia.optimize as a Java class: loading the class loads that
 * namespace, and each instance method and main look up a matching var and call the function bound
 * to it with the receiver and arguments. Each var is read on every call rather than cached, so
 * rebinding one changes behavior for existing instances.
 */
package galtatia;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Forwards clone, toString, equals, hashCode and main to the vars -clone, -toString, -equals,
 * -hashCode and -main of galtatia.optimize; an unbound or nil var falls back to Object's behavior.
 */
public class optimize{

  public optimize(){

  }

  public Object clone(){
    try{
      Var var = CLONE_VAR;
      // isBound is checked before get so that an unbound var, like one bound to nil, selects the
      // Object fallback instead of throwing.
      Object x = var.isBound() ? var.get() : null;
      // Without a -clone function, Object.clone throws CloneNotSupportedException because this
      // class does not implement Cloneable; the catch passes that checked exception on through
      // rethrow.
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
    return x != null ? ((Number)((IFn)x).invoke(this)).intValue() : super.hashCode();
  }

  ////
  // Private:

  private static final Var MAIN_VAR = Var.internPrivate("galtatia.optimize", "-main");

  private static final Var HASH_CODE_VAR = Var.internPrivate("galtatia.optimize", "-hashCode");

  private static final Var EQUALS_VAR = Var.internPrivate("galtatia.optimize", "-equals");

  private static final Var TO_STRING_VAR = Var.internPrivate("galtatia.optimize", "-toString");

  private static final Var CLONE_VAR = Var.internPrivate("galtatia.optimize", "-clone");

  static{
    ((IFn)RT.var("clojure.core", "load")).invoke("/galtatia/optimize");
  }

  public static void main(String[] args){
    Var var = MAIN_VAR;
    Object x = var.isBound() ? var.get() : null;
    if(x != null){
      IFn f = (IFn)x;
      f.applyTo(RT.seq(args));
    }else{
      throw new UnsupportedOperationException("galtatia.optimize/-main not defined");
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T{
    throw (T)thrown;
  }

}
