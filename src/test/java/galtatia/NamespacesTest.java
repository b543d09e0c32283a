/*
 * Checks that constructing each generated class leaves its galtatia namespace defined, and that
 * with no -main defined, main throws UnsupportedOperationException naming the missing var.
 */
package galtatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clojure.lang.Namespace;
import clojure.lang.Symbol;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Each class loads its namespace and reports a missing -main.
 */
class NamespacesTest{

  @Test
  void eachClassLoadsItsNamespace(){
    // Creating the instances initialises each class before any namespace is looked up, and the
    // static block of processing loads its namespace at that point.
    Object[] created = {new som(), new stats(), new optimize(), new processing()};
    String[] names = {"som", "stats", "optimize", "processing"};
    Executable[] mains = {() -> som.main(new String[0]), () -> stats.main(new String[0]),
        () -> optimize.main(new String[0]), () -> processing.main(new String[0])};
    for(int i = 0; i < names.length; i++){
      assertNotNull(Namespace.find(Symbol.intern("galtatia." + names[i])));
      // The message names the namespace-qualified var, for example galtatia.som/-main not defined.
      assertEquals("galtatia." + names[i] + "/-main not defined",
          assertThrows(UnsupportedOperationException.class, mains[i]).getMessage());
    }
  }

}
