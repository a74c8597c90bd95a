package com.norlenor.callback;

/**
 * Forwards a view click to one shared listener, tagged with a fixed id so a single handler can
 * tell which bound view fired.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final com.norlenor.callback.OnClickListener.Listener mListener;
    final int mSourceId;
    public OnClickListener(com.norlenor.callback.OnClickListener.Listener listener, int sourceId
    )
    {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // Passes the id given at construction unchanged; the listener must switch on it.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
