/*
 * Group kinds: PureSending and PureFail for single-object groups, Other for array-built ones.
 */
package com.dramenia.model;

public enum SendState {
    PureSending,
    PureFail,
    Other
}
