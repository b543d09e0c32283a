(ns galtatia.stats)
