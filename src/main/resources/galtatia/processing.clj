(ns galtatia.processing)
