package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.InstalledApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * All launcher apps with a lock switch each; the list can be filtered by app name.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> implements Filterable {
    public Context context;
    private final List<InstalledApp> allApps;
    private List<InstalledApp> shownApps;
    private final HashSet<String> lockedApps;
    public AppSelectedListener appSelectedListener;

    public AppListAdapter(List<InstalledApp> apps, HashSet<String> lockedApps, Context context, AppSelectedListener appSelectedListener) {
        this.context = context;
        this.allApps = apps;
        this.shownApps = apps;
        this.lockedApps = lockedApps;
        this.appSelectedListener = appSelectedListener;
    }

    @Override
    public AppListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_apps_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AppListAdapter.ViewHolder holder, int position) {
        InstalledApp app = shownApps.get(position);
        holder.app_name_tv.setText(app.getName());
        holder.app_image_iv.setImageDrawable(app.icon);
        holder.app_lock_switch.setChecked(lockedApps.contains(app.getPackageName()));
        holder.app_lock_switch.setOnClickListener(view -> {
            boolean checked = ((SwitchCompat) view).isChecked();
            if (checked) {
                lockedApps.add(app.getPackageName());
            } else {
                lockedApps.remove(app.getPackageName());
            }
            appSelectedListener.onSelectedApp(app, checked);
        });
    }

    @Override
    public int getItemCount() {
        return shownApps.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                String text = query == null ? "" : query.toString().toLowerCase(Locale.getDefault());
                List<InstalledApp> matches = new ArrayList<>();
                for (InstalledApp app : allApps) {
                    if (text.isEmpty() || (app.getName() != null && app.getName().toLowerCase(Locale.getDefault()).contains(text))) {
                        matches.add(app);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shownApps = (List<InstalledApp>) results.values;
                notifyDataSetChanged();
            }
        };
    }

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

    public interface AppSelectedListener {
        void onSelectedApp(InstalledApp app, boolean isSelected);
    }
}
