/*
 * A checked exception that passes only a message string to its Exception base.
 */
package com.velvenia.jdd.customer;

/**
 * Thrown when a playlist holds no segments; the task is then saved with state 7.
 */
public class DownLoadExpection extends Exception {
    public DownLoadExpection(String message) {
        super(message);
    }
}
