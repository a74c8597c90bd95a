package com.wireguard.android.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.TunnelManager;

import javax.inject.Inject;

/**
 * Provider for the tunnel toggles shown outside the app; it serves no rows.
 */
public class ViscerionSliceProvider extends ContentProvider {
    @Inject
    public TunnelManager tunnelManager;

    @Override
    public boolean onCreate() {
        InjectorProviderKt.getInjector(getContext()).inject(this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
