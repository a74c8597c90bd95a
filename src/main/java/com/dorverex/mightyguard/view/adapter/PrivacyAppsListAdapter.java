/*
 * Lists the apps in one privacy category, showing each app's name and, when its package appears in
 * the supplied ApplicationInfo list, the installed icon. It reuses the category row layout, but
 * hides the count and the trailing image, tints the card and turns off clicks, so rows are for
 * display only. The package list is searched again for every bound row, so binding time grows with
 * its length.
 */
package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.AppDetails;
import com.dorverex.mightyguard.utility.SharedData;

import java.util.List;

public class PrivacyAppsListAdapter extends RecyclerView.Adapter<PrivacyAppsListAdapter.ViewHolder> {
    //Variable Declaration
    public Context context;
    /**
     * The apps shown, one row each, kept by reference to the caller's list.
     */
    private List<AppDetails> appDetailsArrayList;
    public SharedData sharedPref;
    /**
     * Installed packages used only to look up icons by package name. An app whose package is not
     * found here gets no icon.
     */
    List<ApplicationInfo> mPackagesInfoList;


    /**
     * Constructor to get all the parameters in constructor
     */
    public PrivacyAppsListAdapter(Context context, List<AppDetails> appDetailsArrayList, List<ApplicationInfo> mPackagesInfoList) {
        this.context = context;
        this.appDetailsArrayList = appDetailsArrayList;
        sharedPref = new SharedData(context);
        this.mPackagesInfoList = mPackagesInfoList;

    }

    //Inflate xml layout in onCreateViewHolder method
    @NonNull
    @Override
    public PrivacyAppsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.privacy_apps_permission_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    //Handle the UI in onBindViewHolder method
    @Override
    public void onBindViewHolder(@NonNull final PrivacyAppsListAdapter.ViewHolder holder, int position) {
        try {
            AppDetails appDetails = appDetailsArrayList.get(position);
            holder.privacy_app_category_name_tv.setText(appDetails.getName());
            // This is a linear scan for each bound row. Every match sets the icon, so the last
            // matching entry wins. When nothing matches, the row shows no icon.
            holder.privacy_app_category_image_iv.setImageDrawable(null);
            for (final ApplicationInfo packageInfo : mPackagesInfoList) {
                // Package names are compared ignoring case.
                if (packageInfo.packageName.equalsIgnoreCase(appDetails.getPackageName())) {
                    // loadIcon asks the PackageManager for the icon each time the row is bound;
                    // the result is not cached.
                    holder.privacy_app_category_image_iv.setImageDrawable(packageInfo.loadIcon(context.getPackageManager()));
                }
            }
            // No click handler is bound for this holder, and turning off clicks on the card means
            // taps do nothing.
            holder.privacy_list_appList_cardView_cv.setClickable(false);

            holder.privacy_list_appList_cardView_cv.setCardBackgroundColor(context.getResources().getColor(R.color.parental_lock_card_view));
            // GONE removes the count from the layout entirely, while INVISIBLE hides the trailing
            // image but keeps its space.
            holder.privacy_app_list_count_tv.setVisibility(View.GONE);
            holder.view_by_apps_privacy_iv.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // A failure while binding is printed, and the row keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appDetailsArrayList.size();
    }

    //view holder class to handle the multiple views in recycler view
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.privacy_app_category_image_iv)
        ImageView privacy_app_category_image_iv;
        @BindView(R.id.privacy_app_category_name_tv)
        TextView privacy_app_category_name_tv;
        @BindView(R.id.privacy_app_list_count_tv)
        TextView privacy_app_list_count_tv;
        @BindView(R.id.privacy_list_appList_cardView_cv)
        CardView privacy_list_appList_cardView_cv;
        @BindView(R.id.view_by_apps_privacy_iv)
        ImageView view_by_apps_privacy_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
