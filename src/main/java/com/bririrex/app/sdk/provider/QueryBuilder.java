/*
 * Collects a table name and AND-joined WHERE clauses, then runs delete, update or query on a given
 * database with them. Calls chain, and the builder keeps everything it was given, so an instance
 * reused for a second statement still carries the first statement's clauses and arguments.
 */
package com.bririrex.app.sdk.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and WHERE part of a statement: each where() adds a clause (joined with AND)
 * and its bound arguments; an empty selection adds nothing.
 */
public class QueryBuilder {
    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    /**
     * Must be set before delete, update or query; nothing here checks it.
     */
    public QueryBuilder table(String table) {
        this.table = table;
        return this;
    }

    public QueryBuilder where(String selection, String... selectionArgs) {
        if (selection == null || selection.trim().length() == 0) {
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // Parentheses keep an OR inside one clause from leaking: where("a=? OR b=?", x,
        // y).where("c=?", z) gives "(a=? OR b=?) AND (c=?)" with arguments x, y, z.
        this.selection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            // Arguments pile up in call order, which must match the order of the "?" marks across
            // all clauses.
            args.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    private String selection() {
        // No clauses gives null, so update and query then touch every row.
        return selection.length() == 0 ? null : selection.toString();
    }

    private String[] args() {
        // Null rather than an empty array when no arguments were given.
        return args.isEmpty() ? null : args.toArray(new String[args.size()]);
    }

    public int delete(SQLiteDatabase db) {
        // A null WHERE deletes every row; "1" makes SQLite report how many that were.
        return db.delete(table, selection.length() == 0 ? "1" : selection(), args());
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, selection(), args());
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String sortOrder) {
        return db.query(table, projection, selection(), args(), null, null, sortOrder);
    }
}
