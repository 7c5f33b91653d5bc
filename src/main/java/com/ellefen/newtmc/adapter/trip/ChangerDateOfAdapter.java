/*
 * Lets a fragment shift the month an adapter displays by i months.
 */
package com.ellefen.newtmc.adapter.trip;

public interface ChangerDateOfAdapter {
    void changerMonth(int i);
}
