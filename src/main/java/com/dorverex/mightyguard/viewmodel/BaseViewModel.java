/*
 * Gives view models an AndroidX ViewModel base whose dialog confirm and cancel callbacks do
 * nothing unless a subclass overrides them.
 */
package com.dorverex.mightyguard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.dorverex.mightyguard.utility.AlertBoxDialog;

public class BaseViewModel extends ViewModel implements AlertBoxDialog.DialogInterface {
    public BaseViewModel() {
    }

    @Override
    public void onConfirmOK() {
    }

    @Override
    public void onConfirmCancel() {
    }
}
