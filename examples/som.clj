;; Trains a BL-SOM on three separated groups of 4-column rows and prints its lattice size,
;; fitness per cycle and the rows held by each cell.
(require 'galtatia.som)

(def data [[1.0 1.1 0.9 1.0] [1.2 0.9 1.0 1.1] [0.9 1.0 1.2 0.8] [1.1 1.2 0.8 1.0]
           [5.0 5.2 4.9 5.1] [5.1 4.8 5.0 5.2] [4.9 5.1 5.2 4.8] [5.2 5.0 5.1 4.9]
           [9.0 1.1 9.2 0.9] [9.1 0.9 8.9 1.0] [8.8 1.0 9.1 1.2] [9.2 1.2 9.0 0.8]])

(def result (galtatia.som/som-batch-train data :cycles 10 :alpha 0.5 :beta 3))

(println "dims:" (:dims result))
(println "fit:" (:fit result))
(println "sets:" (into (sorted-map) (:sets result)))
