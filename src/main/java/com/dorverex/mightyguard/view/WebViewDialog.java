package com.dorverex.mightyguard.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorverex.mightyguard.R;

/**
 * A full-screen page (FAQs, custom settings) with a title and a close button; the listener, if
 * any, hears when it closes.
 */
public class WebViewDialog extends DialogFragment {
    public static final String TAG = "WebViewDialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private ClosedDialogInterface listener;

    public static WebViewDialog display(FragmentManager fragmentManager, String title, String url, ClosedDialogInterface listener) {
        WebViewDialog dialog = new WebViewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_view_dialog, container, false);
        ((TextView) view.findViewById(R.id.web_view_dialog_title)).setText(requireArguments().getString(ARG_TITLE));
        view.findViewById(R.id.web_view_dialog_close).setOnClickListener(v -> dismiss());
        WebView webView = view.findViewById(R.id.web_view_dialog_web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString(ARG_URL));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDialogClosed();
        }
    }

    public interface ClosedDialogInterface {
        void onDialogClosed();
    }
}
