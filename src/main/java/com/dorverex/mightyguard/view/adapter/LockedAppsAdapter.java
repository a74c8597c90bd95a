/*
 * Lists installed apps with a switch that is on when the package is in lockedApps. A tap reports
 * the app and its new state to RecommendListener. This adapter never changes lockedApps, so unless
 * the listener's owner updates that set, a later rebind shows the old state again.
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

public class LockedAppsAdapter extends RecyclerView.Adapter<LockedAppsAdapter.ViewHolder> {
    public Context context;
    public RecommendListener recommendListener;
    private List<InstalledApp> installedApps;
    /**
     * Read only at bind time to decide each switch's initial state.
     */
    private HashSet<String> lockedApps;

    public LockedAppsAdapter(List<InstalledApp> installedApps, HashSet<String> lockedApps, Context context, RecommendListener recommendListener) {
        this.context = context;
        this.installedApps = installedApps;
        this.lockedApps = lockedApps;
        this.recommendListener = recommendListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_apps_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final InstalledApp app = installedApps.get(position);
        try {
            holder.app_name_tv.setText(app.getName());
            holder.app_image_iv.setImageDrawable(app.icon);
            // setChecked does not trigger the click listener below, so setting the state on bind
            // does not report a change.
            holder.app_lock_switch.setChecked(lockedApps.contains(app.getPackageName()));
            // Replaced on every bind so a recycled holder reports the app it now shows.
            holder.app_lock_switch.setOnClickListener(v -> {
                try {
                    boolean isChecked = ((SwitchCompat) v).isChecked();
                    holder.app_lock_switch.setChecked(isChecked);
                    // The value is the state after the tap, since the switch toggles itself before
                    // the click listener runs.
                    recommendListener.onRecommend(app, isChecked);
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
        return installedApps.size();
    }

    /**
     * The field initializers run after super(view) has set itemView, so the lookups find the row's
     * views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView app_name_tv = itemView.findViewById(R.id.app_name_tv);
        ImageView app_image_iv = itemView.findViewById(R.id.app_image_iv);
        SwitchCompat app_lock_switch = itemView.findViewById(R.id.app_lock_switch);


        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Called with the app and the switch state after each tap.
     */
    public interface RecommendListener {
        void onRecommend(InstalledApp applicationInfo, boolean isChecked);
    }
}
