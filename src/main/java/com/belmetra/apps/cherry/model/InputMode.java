/*
 * Lists the input states: normal, number entry and search.
 */
package com.belmetra.apps.cherry.model;

public enum InputMode {
    Normal,
    InputNumber,
    Search
}
