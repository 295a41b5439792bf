/*
 * Behaves like DefaultItemAnimator in every way except that change animations are turned off; add,
 * remove and move animations are unchanged.
 */
package com.velvenia.jdd.customer;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Progress updates change rows often; changes are not animated so rows don't flash.
 */
public class NoSnapItemAnimator extends DefaultItemAnimator {
    public NoSnapItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
