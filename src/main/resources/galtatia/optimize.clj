(ns galtatia.optimize)
