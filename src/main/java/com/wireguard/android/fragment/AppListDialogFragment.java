package com.wireguard.android.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.AsyncWorker;

import javax.inject.Inject;

/**
 * Dialog that lists the installed apps for a tunnel's excluded applications.
 */
public class AppListDialogFragment extends DialogFragment {
    @Inject
    public AsyncWorker asyncWorker;
    @Inject
    public ApplicationPreferences prefs;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        InjectorProviderKt.getInjector(context).inject(this);
    }
}
