package com.zenlerix.me.old.prank.convert.efectos;

/**
 * Holder for the image filters. Resultado only creates it.
 */
public class FiltrosImagenes {
}
