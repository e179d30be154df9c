package com.syravel.sdk.core.database;

/**
 * The result of a DB query: a row id for inserts and replaces, an affected-row count for updates.
 */
public interface IFIZZDBExecuteQueryListener {
    void onResult(long result);
}
