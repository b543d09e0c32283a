/*
 * Builds the galtatia.som namespace when the class initializes. Static fields intern the Clojure
 * vars and precompute the metadata values. The static block wraps load() in a pushed and popped
 * namespace binding. load() switches to galtatia.som, invokes a LoadingContext, then gives each
 * var a function object as its root and a map of source file, line, arglists and visibility. The
 * last var, som-batch-train, is left public, and its :doc describes batch self-organizing map
 * training, its options and its result map.
 */
package galtatia;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Initializes the galtatia.som namespace. Class initialization runs load() once, which binds each
 * function var and attaches its metadata.
 */
public class som__init{
  /**
   * RT.var finds or creates each var in the named namespace, creating the namespace too if it is
   * missing, so these fields hold the same Var objects that Clojure code refers to by name.
   */
  public static final Var NS_VAR = RT.var("clojure.core","ns");
  public static final Var IN_NS_VAR = RT.var("clojure.core","in-ns");
  /**
   * A symbol with no namespace part, passed to in-ns to select galtatia.som as the current
   * namespace.
   */
  public static final AFn SOM_NS_SYMBOL = Symbol.create(null,"galtatia.som");
  public static final Var WITH_LOADING_CONTEXT_VAR = RT.var("clojure.core","with-loading-context");
  public static final Var FN_VAR = RT.var("clojure.core","fn");
  public static final Var DEFN_PRIVATE_VAR = RT.var("clojure.core","defn-");
  public static final Var DEFN_VAR = RT.var("clojure.core","defn");
  /**
   * Each function var gets three fields: the Var, its source line and its arglists, which setMeta
   * below combines into one metadata map.
   */
  public static final Var SOM_DIMENSIONS_VAR = RT.var("galtatia.som","som-dimensions");
  /**
   * Keyword.intern returns one shared instance per name, so these keys are identical to the :file,
   * :line and other keywords that Clojure code uses to read the metadata.
   */
  public static final Object FILE_KEY = Keyword.intern(Symbol.create(null,"file"));
  public static final Object LINE_KEY = Keyword.intern(Symbol.create(null,"line"));
  /**
   * Source line of the definition in galtatia/som.clj, stored as :line metadata.
   */
  public static final Object SOM_DIMENSIONS_LINE = 23;
  public static final Object ARGLISTS_KEY = Keyword.intern(Symbol.create(null,"arglists"));
  /**
   * An arglists value is a list holding one vector of parameter symbols per arity; every
   * definition here declares a single arity, so each list has one vector.
   */
  public static final Object SOM_DIMENSIONS_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"pc1-sd"),Symbol.create(null,"pc2-sd"))));
  /**
   * Mapped to Boolean.TRUE in the metadata, this marks a var as private to galtatia.som.
   */
  public static final Object PRIVATE_KEY = Keyword.intern(Symbol.create(null,"private"));
  public static final Var SOM_INITIALIZE_LINEAR_VAR = RT.var("galtatia.som","som-initialize-linear");
  /**
   * Source line values are autoboxed Integers held as Object, so they go into the metadata map
   * unchanged.
   */
  public static final Object SOM_INITIALIZE_LINEAR_LINE = 30;
  public static final Object SOM_INITIALIZE_LINEAR_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"data"))));
  public static final Var DIST_EUCLIDEAN_VAR = RT.var("galtatia.som","dist-euclidean");
  public static final Object DIST_EUCLIDEAN_LINE = 57;
  public static final Object DIST_EUCLIDEAN_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"x"),Symbol.create(null,"y"))));
  public static final Var GET_DISTANCES_VAR = RT.var("galtatia.som","get-distances");
  public static final Object GET_DISTANCES_LINE = 60;
  public static final Object GET_DISTANCES_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"x"),Symbol.create(null,"som"))));
  public static final Var GET_MIN_DIST_VAR = RT.var("galtatia.som","get-min-dist");
  public static final Object GET_MIN_DIST_LINE = 67;
  public static final Object GET_MIN_DIST_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"x"),Symbol.create(null,"som"))));
  public static final Var SOM_UPDATE_CELLS_VAR = RT.var("galtatia.som","som-update-cells");
  public static final Object SOM_UPDATE_CELLS_LINE = 75;
  public static final Object SOM_UPDATE_CELLS_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"data"),Symbol.create(null,"som"))));
  public static final Var ALPHA_FN_VAR = RT.var("galtatia.som","alpha-fn");
  public static final Object ALPHA_FN_LINE = 85;
  public static final Object ALPHA_FN_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"r"),Symbol.create(null,"total-cycles"),Symbol.create(null,"alpha-init"))));
  public static final Var BETA_FN_VAR = RT.var("galtatia.som","beta-fn");
  public static final Object BETA_FN_LINE = 90;
  public static final Object BETA_FN_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"r"),Symbol.create(null,"beta-init"))));
  public static final Var SOM_NEIGHBORHOODS_VAR = RT.var("galtatia.som","som-neighborhoods");
  public static final Object SOM_NEIGHBORHOODS_LINE = 95;
  public static final Object SOM_NEIGHBORHOODS_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"r"),Symbol.create(null,"dim-1"),Symbol.create(null,"dim-2"),Symbol.create(null,"total-cycles"),Symbol.create(null,"beta0"))));
  public static final Var SOM_UPDATE_WEIGHTS_VAR = RT.var("galtatia.som","som-update-weights");
  public static final Object SOM_UPDATE_WEIGHTS_LINE = 108;
  public static final Object SOM_UPDATE_WEIGHTS_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"r"),Symbol.create(null,"total-cycles"),Symbol.create(null,"som"),Symbol.create(null,"alpha-init"),Symbol.create(null,"beta-init"))));
  public static final Var SOM_FITNESS_VAR = RT.var("galtatia.som","som-fitness");
  public static final Object SOM_FITNESS_LINE = 129;
  public static final Object SOM_FITNESS_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"data"),Symbol.create(null,"som"))));
  public static final Var SOM_BATCH_TRAIN_VAR = RT.var("galtatia.som","som-batch-train");
  public static final Object SOM_BATCH_TRAIN_LINE = 137;
  /**
   * The & symbol makes som-batch-train variadic: after data, the remaining arguments arrive as
   * options, which its docstring lists as the keywords :cycles, :alpha and :beta.
   */
  public static final Object SOM_BATCH_TRAIN_ARGLISTS = PersistentList.create(Arrays.asList(RT.vector(Symbol.create(null,"data"),Symbol.create(null,"&"),Symbol.create(null,"options"))));
  public static final Object DOC_KEY = Keyword.intern(Symbol.create(null,"doc"));
  static
   {clojure.lang.Compiler.pushNS();
  try
    {load();
  }
  finally
    {Var.popThreadBindings();}
  }
  /**
   * in-ns runs first so that the context call sees galtatia.som as the current namespace.
   */
  public static void load(){
	    ((IFn)IN_NS_VAR.get()).invoke(SOM_NS_SYMBOL);
	    ((IFn)/*context*/
    new LoadingContext()
).invoke();
	    // RT.var in the static fields already interned these vars in galtatia.som, so they exist
	    // before their roots are bound here.
	    Var var = SOM_DIMENSIONS_VAR;
	    // bindRoot sets the value every thread sees when it has no binding of its own; the new
	    // function object replaces any earlier root, so running load() again swaps in fresh
	    // instances.
	    var.bindRoot(/*fn*/
    new SomDimensions()
);
	    // RT.map takes alternating keys and values; here they give the source file path, the
	    // source line, the arglists and the :private flag, and setMeta installs the map on the var
	    // after its root is bound.
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_DIMENSIONS_LINE,ARGLISTS_KEY,SOM_DIMENSIONS_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = SOM_INITIALIZE_LINEAR_VAR;
	    var.bindRoot(/*fn*/
    new SomInitializeLinear()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_INITIALIZE_LINEAR_LINE,ARGLISTS_KEY,SOM_INITIALIZE_LINEAR_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = DIST_EUCLIDEAN_VAR;
	    var.bindRoot(/*fn*/
    new DistEuclidean()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,DIST_EUCLIDEAN_LINE,ARGLISTS_KEY,DIST_EUCLIDEAN_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = GET_DISTANCES_VAR;
	    var.bindRoot(/*fn*/
    new GetDistances()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,GET_DISTANCES_LINE,ARGLISTS_KEY,GET_DISTANCES_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = GET_MIN_DIST_VAR;
	    var.bindRoot(/*fn*/
    new GetMinDist()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,GET_MIN_DIST_LINE,ARGLISTS_KEY,GET_MIN_DIST_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = SOM_UPDATE_CELLS_VAR;
	    var.bindRoot(/*fn*/
    new SomUpdateCells()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_UPDATE_CELLS_LINE,ARGLISTS_KEY,SOM_UPDATE_CELLS_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = ALPHA_FN_VAR;
	    var.bindRoot(/*fn*/
    new AlphaFn()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,ALPHA_FN_LINE,ARGLISTS_KEY,ALPHA_FN_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = BETA_FN_VAR;
	    var.bindRoot(/*fn*/
    new BetaFn()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,BETA_FN_LINE,ARGLISTS_KEY,BETA_FN_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = SOM_NEIGHBORHOODS_VAR;
	    var.bindRoot(/*fn*/
    new SomNeighborhoods()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_NEIGHBORHOODS_LINE,ARGLISTS_KEY,SOM_NEIGHBORHOODS_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = SOM_UPDATE_WEIGHTS_VAR;
	    var.bindRoot(/*fn*/
    new SomUpdateWeights()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_UPDATE_WEIGHTS_LINE,ARGLISTS_KEY,SOM_UPDATE_WEIGHTS_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = SOM_FITNESS_VAR;
	    var.bindRoot(/*fn*/
    new SomFitness()
);
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_FITNESS_LINE,ARGLISTS_KEY,SOM_FITNESS_ARGLISTS,PRIVATE_KEY,Boolean.TRUE));
	    var = SOM_BATCH_TRAIN_VAR;
	    // som-batch-train is the last var bound and the only one whose metadata has no :private
	    // entry, so it is the namespace's one public function.
	    var.bindRoot(/*fn*/
    new SomBatchTrain()
);
	    // In place of :private, this map carries :doc, whose text lists the options and the
	    // returned map's keys :fit, :weights, :sets, :dims and :data-means, so documentation
	    // lookups on the var show them.
	    var.setMeta((IPersistentMap)RT.map(FILE_KEY,"galtatia/som.clj",LINE_KEY,SOM_BATCH_TRAIN_LINE,ARGLISTS_KEY,SOM_BATCH_TRAIN_ARGLISTS,DOC_KEY," Performs BL-SOM (batch-learning self organizing map) learning on\n  the given data, returning a hashmap containing resulting BL-SOM\n  values.\n\n\n  Arguments:\n    data -- data matrix\n\n  Options:\n    :cycles -- number of cycles of learning\n    :alpha -- initial value of alpha learning parameter\n    :beta -- initial value of beta learning parameter\n\n\n  Returns: A hashmap containing the following fields:\n\n    :fit -- array of fitness values for each cycle of SOM learning\n    :weights -- hashmap of weight vectors, keyed by lattice indices\n    :sets -- hashmap mapping data elements to lattice nodes\n             (key lattice index) (value list of row indices from data)\n    :dims -- dimensions of SOM lattice\n    :data-means -- column means of input data matrix\n\n\n  Examples:\n\n    (use '(galtatia core som stats charts datasets))\n    (def data (to-matrix (sel (get-dataset :iris)\n                           :cols [\"Sepal.Length\" \"Sepal.Width\" \"Petal.Length\" \"Petal.Width\"])))\n\n    (def som (som-batch-train data :cycles 10 :alpha 0.5 :beta 3))\n\n    ;; plot the fitness for each cycle of training\n    (view (xy-plot (range (count (:fit som))) (:fit som)))\n    ;; view indices of data items in each cell\n    (:sets som)\n    ;; view the species in each cell\n    (doseq [rws (vals (:sets som))]\n      (println (sel (get-dataset :iris) :cols \"Species\" :rows rws) \\newline))\n\n    ;; plot the means of the data vectors in each cell/cluster\n    (def cell-means (map #(map mean (trans (sel data :rows ((:sets som) %)))) (keys (:sets som))))\n    (def x (range (ncol data)))\n    (doto (xy-plot x (first cell-means))\n          view\n          (add-lines x (nth cell-means 1))\n          (add-lines x (nth cell-means 2)))\n\n\n  References:\n\n    http://en.wikipedia.org/wiki/Self-organizing_map\n\n"));
	  }
}
