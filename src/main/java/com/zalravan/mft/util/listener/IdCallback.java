package com.zalravan.mft.util.listener;

/**
 * Told the id of the choice made.
 */
public interface IdCallback {
    /**
     * id is the id of the option chosen.
     */
    void accept(int id);
}
