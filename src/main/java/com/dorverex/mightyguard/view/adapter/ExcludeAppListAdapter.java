/*
 * Lists installed apps with a switch per row, where "on" means the package is in the included set.
 * A tap on a switch moves the package between the caller's includedApps and excludedApps sets,
 * which are changed in place. It also changes DataInfo's selected apps the opposite way and saves
 * both sets through SharedData. It then records the new state in the per-app preference map from
 * Util and sends an analytics event. Bind-time state comes only from includedApps, so the sets
 * must already hold what was saved.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.InstalledApp;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.utility.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ExcludeAppListAdapter extends RecyclerView.Adapter<ExcludeAppListAdapter.ViewHolder> {
    public Context context;
    public SharedData sharedPref;
    DataInfo data;
    private List<InstalledApp> applicationInfoList;
    /**
     * These are the caller's own set objects, not copies made here, so toggles made in this
     * adapter are visible to whoever passed them in.
     */
    private Set<String> includedApps, excludedApps;
    private MixPanelHelper mixPanelHelper;

    public ExcludeAppListAdapter(Context context, List<InstalledApp> applicationInfoList, Set<String> includedApp, Set<String> excludedApps) {
        this.context = context;
        this.applicationInfoList = applicationInfoList;
        sharedPref = new SharedData(this.context);
        data = DataInfo.getInstance(this.context);
        mixPanelHelper = new MixPanelHelper(this.context);
        includedApps = includedApp;
        this.excludedApps = excludedApps;
    }


    public ExcludeAppListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's size attributes apply.
        View view = LayoutInflater.from(context).inflate(R.layout.all_apps_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExcludeAppListAdapter.ViewHolder holder, int position) {
        try {
            // Everything in binding is inside one try, so a failure part way (for example a bad
            // position) leaves the row only partly updated and is just printed.
            final InstalledApp app = applicationInfoList.get(position);
            holder.app_name_tv.setText(app.getName());
            try {
                holder.app_image_iv.setImageDrawable(app.icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.app_lock_switch.setTag(app.packageName);
            // Holders are reused for other apps, so the checked state must be set on every bind
            // rather than once at creation.
            holder.app_lock_switch.setChecked(includedApps.contains(app.packageName));

            String appName = app.getName();

            // A new listener is set on every bind so it captures this row's app; a recycled holder
            // never keeps the previous app's listener.
            holder.app_lock_switch.setOnClickListener(v -> {
                try {
                    MixPanelHelper mixPanelHelper = new MixPanelHelper(context);
                    final String packageName = app.packageName;
                    // SwitchCompat flips its state before the click listener runs, so this is
                    // already the new state the user chose.
                    boolean isChecked = ((SwitchCompat) v).isChecked();

                    // Example: turning on "com.x" removes it from DataInfo's selected apps and
                    // from excludedApps, and adds it to includedApps; turning it off does the
                    // reverse. A package thus sits in at most one of the two adapter sets after a
                    // toggle.
                    if (isChecked) {
                        data.getSelectedApps().remove(packageName);
                        includedApps.add(packageName);
                        excludedApps.remove(packageName);

                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("App Name", app.getName());
                            mixPanelHelper.sendAnalytics("Include Apps", properties);
                        } catch (Exception e) {
                            // analytics failures are ignored
                        }

                    } else {
                        data.getSelectedApps().add(packageName);
                        includedApps.remove(packageName);
                        excludedApps.add(packageName);

                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("App Name", app.getName());
                            mixPanelHelper.sendAnalytics("Exclude Apps", properties);
                        } catch (Exception e) {
                            // analytics failures are ignored
                        }
                    }

                    // Both sets are written after every toggle, whichever branch ran, so the saved
                    // copies stay paired with the in-memory ones.
                    sharedPref.setSetData("included_apps", includedApps);
                    sharedPref.setSetData("excluded_apps", excludedApps);
                    // The switch state is passed as the isBlocked value, so true in that map means
                    // the switch was turned on.
                    addToUserPreferenceSelectedAppIfExistInAPI(packageName, isChecked);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole saved map, overwrites the entry for this package (repeated toggles leave one
     * entry), and writes the whole map back.
     */
    private void addToUserPreferenceSelectedAppIfExistInAPI(String packageName, boolean isBlocked) {
        HashMap<String, Boolean> blockedAppsPreference = (HashMap<String, Boolean>) Util.getUserAppsPreference(context);
        blockedAppsPreference.put(packageName, isBlocked);
        Util.saveUserAppsPreference(blockedAppsPreference, context);
    }


    public int getItemCount() {
        return applicationInfoList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.app_name_tv)
        TextView app_name_tv;

        @BindView(R.id.app_image_iv)
        ImageView app_image_iv;

        @BindView(R.id.appList_cardView_cv)
        CardView appList_cardView_cv;

        @BindView(R.id.app_lock_switch)
        SwitchCompat app_lock_switch;


        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
