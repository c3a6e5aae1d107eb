// Stand-in for the Intune MAM SDK's MAMContentProvider (the SDK is not available here):
// query, insert, update and delete go to queryMAM, insertMAM, updateMAM and deleteMAM.
package com.microsoft.intune.mam.client.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Each call reaches the subclass's MAM method with its arguments unchanged; no Intune policy or
 * identity check runs in between, unlike the SDK.
 */
public abstract class MAMContentProvider extends ContentProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return queryMAM(uri, projection, selection, selectionArgs, sortOrder);
    }

    public abstract Cursor queryMAM(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return insertMAM(uri, values);
    }

    public abstract Uri insertMAM(Uri uri, ContentValues values);

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return updateMAM(uri, values, selection, selectionArgs);
    }

    public abstract int updateMAM(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return deleteMAM(uri, selection, selectionArgs);
    }

    public abstract int deleteMAM(Uri uri, String selection, String[] selectionArgs);
}
