/*
 * Three result states, not referenced by the other classes here.
 */
package com.dramenia.model;

public enum ResultState {

        Sending,

        Fail,

        OK;

}
