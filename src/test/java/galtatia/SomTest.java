/*
 * Exercises galtatia.som by looking up its functions as vars and applying them. It runs once on
 * two well-separated clusters of four points and once on the scalar rules that training relies on.
 */
package galtatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Trains galtatia.som through its vars, as a caller reaches them.
 */
class SomTest{

  static{
    // Creating a som instance initialises that class before any of the vars are looked up.
    new som();
  }

  /**
   * Two clusters of four rows lie near the origin and near [10 10 10], and their column means are
   * 42/8, 42/8 and 44/8, that is 5.25, 5.25 and 5.5.
   */
  static final Object DATA = Clojure.read("[[0 0 0] [1 0 0] [0 1 0] [0 0 2]"
      + " [10 10 10] [11 10 10] [10 11 10] [10 10 12]]");

  /**
   * The arguments are applied as a seq, so keyword options pass as separate trailing values.
   */
  static Object call(String name, Object... args){
    return ((IFn)Clojure.var("galtatia.som", name)).applyTo(RT.seq(args));
  }

  static Object get(Object som, String key){
    return RT.get(som, Keyword.intern(key));
  }

  @Test
  void batchTrainSeparatesGroups(){
    Object som = call("som-batch-train", DATA, Keyword.intern("cycles"), 4L);
    Map<Object, Object> cellOfRow = new HashMap<>();
    for(ISeq s = RT.seq(get(som, "sets")); s != null; s = s.next()){
      Map.Entry<?, ?> cell = (Map.Entry<?, ?>)s.first();
      for(ISeq rows = RT.seq(cell.getValue()); rows != null; rows = rows.next()){
        // put returning null shows that each row index appears in only one cell.
        assertEquals(null, cellOfRow.put(rows.first(), cell.getKey()));
      }
    }
    assertEquals(8, cellOfRow.size());
    // Every row of the first cluster must land in a different cell from every row of the second
    // cluster.
    for(long a = 0; a < 4; a++){
      for(long b = 4; b < 8; b++){
        assertNotEquals(cellOfRow.get(a), cellOfRow.get(b));
      }
    }
    assertEquals(4, RT.count(get(som, "fit")));
    assertEquals(Clojure.read("[5.25 5.25 5.5]"), get(som, "data-means"));
  }

  @Test
  void rulesTheTrainingRestsOn(){
    assertEquals(0.5, call("alpha-fn", 0L, 10L, 0.5));
    // When r equals the total number of cycles, the linear rate reaches 0 and the 0.01 floor
    // applies.
    assertEquals(0.01, call("alpha-fn", 10L, 10L, 0.5));
    assertEquals(2.0, call("beta-fn", 1L, 3L));
    assertEquals(1.0, call("beta-fn", 5L, 3L));
    // The radius is max(1, 2-1) = 1, and clipping it at the corner [0 0] leaves four nodes.
    Object hoods = call("som-neighborhoods", 1L, 10L, 6L, 10L, 2L);
    assertEquals(Clojure.read("[[0 0] [0 1] [1 0] [1 1]]"), RT.get(hoods, Clojure.read("[0 0]")));
    Object som = Clojure.read("{:weights {[0 0] [0.0 0.0] [1 0] [5.0 5.0] [2 0] [9.0 9.0]}}");
    // [4.0 6.0] is about 1.41 from [5.0 5.0], against about 7.21 and 5.83 from the other two
    // weights.
    assertEquals(Clojure.read("[1 0]"), call("get-min-dist", Clojure.read("[4.0 6.0]"), som));
    // ceil(10*0.5/2.0) = 3 gives [10 3], while a zero second deviation gives 0, which is raised to
    // the floor of 1.
    assertEquals(Clojure.read("[10 3]"), call("som-dimensions", 2.0, 0.5));
    assertEquals(Clojure.read("[10 1]"), call("som-dimensions", 2.0, 0.0));
    Object defaults = call("som-batch-train", DATA);
    Object given = call("som-batch-train", DATA, Keyword.intern("cycles"), 10L, Keyword.intern("alpha"), 0.5,
        Keyword.intern("beta"), 3L);
    // Equal results from the default and the explicit options show that the defaults match those
    // values and that training on the same input repeats exactly.
    assertEquals(given, defaults);
    assertEquals(10, RT.count(get(defaults, "fit")));
  }

}
