// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView is not served by
// any registry): shows the options as a single-choice list and hands the chosen index to the
// listener when the user confirms.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private List<T> items = new ArrayList<>();
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> items) {
        this.items = items;
        selected = 0;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        dialog = new AlertDialog.Builder(options.context)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setPositiveButton(options.submitText, (d, which) -> {
                    if (selected >= 0 && selected < items.size()) {
                        options.listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .setNegativeButton(options.cancelText, null)
                .create();
        if (options.bgColor != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(options.bgColor));
        }
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
