/*
 * Lists installed apps, each with a name, an icon and a switch. A switch is on when the app's
 * package name is in the given locked set, and every tap on it is reported to a RecommendListener.
 * The adapter never changes the locked set itself. Each bind sets the switch from that set again,
 * so the listener has to update the set if a tapped state should survive scrolling.
 */
package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.InstalledApp;

import java.util.HashSet;
import java.util.List;

public class RecommendedAppListAdapter extends RecyclerView.Adapter<RecommendedAppListAdapter.ViewHolder> {
    //Variable Declaration
    public Context context;
    private List<InstalledApp> appDetailsArrayList;
    /**
     * Package names of locked apps. Only membership is checked, and only at bind time.
     */
    private HashSet<String> lockedApps;
    public RecommendListener recommendListener;

    /**
     * Constructor to get all the parameters in constructor
     */
    public RecommendedAppListAdapter(List<InstalledApp> lockList, HashSet<String> lockedApps, Context context, RecommendListener recommendListener) {
        this.context = context;
        this.appDetailsArrayList = lockList;
        this.lockedApps = lockedApps;
        this.recommendListener = recommendListener;
    }

    //Inflate xml layout in onCreateViewHolder method
    @Override
    public RecommendedAppListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.all_apps_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    //Handle the UI in onBindViewHolder method
    @Override
    public void onBindViewHolder(@NonNull final RecommendedAppListAdapter.ViewHolder holder, int position) {
        // This read is outside the try, so an out-of-range position is not caught here.
        InstalledApp appDetails = appDetailsArrayList.get(position);
        try {
            holder.app_name_tv.setText(appDetails.getName());
            holder.app_image_iv.setImageDrawable(appDetails.icon);
            holder.app_lock_switch.setChecked(lockedApps.contains(appDetails.getPackageName()));
            // A click listener is used rather than a change listener, so the setChecked call
            // during binding does not reach recommendListener. Setting a new listener on every
            // bind makes a recycled holder report the app of its current row.
            holder.app_lock_switch.setOnClickListener(view -> {
                try {
                    // By the time the click listener runs, the switch has already toggled, so
                    // isChecked gives the new state.
                    boolean checked = ((SwitchCompat) view).isChecked();
                    holder.app_lock_switch.setChecked(checked);
                    // appDetails is the entry captured when this row was bound.
                    recommendListener.onRecommend(appDetails, checked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appDetailsArrayList.size();
    }

    //view holder class to handle the multiple views in recycler view
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView app_name_tv;
        ImageView app_image_iv;
        SwitchCompat app_lock_switch;

        public ViewHolder(View view) {
            super(view);
            app_name_tv = view.findViewById(R.id.app_name_tv);
            app_image_iv = view.findViewById(R.id.app_image_iv);
            app_lock_switch = view.findViewById(R.id.app_lock_switch);
        }
    }


    public interface RecommendListener {
        /**
         * isChecked is the switch state after the tap.
         */
        void onRecommend(InstalledApp installedApp, boolean isChecked);
    }
}
