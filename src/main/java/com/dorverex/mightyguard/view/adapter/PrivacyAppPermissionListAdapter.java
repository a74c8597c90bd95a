/*
 * Shows one card for each privacy permission category, with its name, the number of apps in it and
 * an icon chosen by name. A tap on the card passes that category's app list to a
 * viewPrivacyAppList listener. The caller supplies both the category list and the listener.
 * onBindViewHolder reads the list by bind position, and the inner ViewHolder's click handler reads
 * it again through getAdapterPosition. Taps on categories with no apps are ignored.
 */
package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.util.Log;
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
import butterknife.OnClick;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.AppDetails;
import com.dorverex.mightyguard.model.PrivacyAppListModelClass;
import com.dorverex.mightyguard.utility.SharedData;

import java.util.List;

public class PrivacyAppPermissionListAdapter extends RecyclerView.Adapter<PrivacyAppPermissionListAdapter.ViewHolder> {
    //Variable Declaration
    public Context context;
    /**
     * The caller's list is kept by reference, so getItemCount and the click handler always see its
     * current contents. Changes to it still need a notify call before rows are redrawn.
     */
    private List<PrivacyAppListModelClass> privacyAppListModelClasses;
    public SharedData sharedPref;
    /**
     * Receives the adapter position and the app list of a tapped category.
     */
    public viewPrivacyAppList privacyAppListInterface;

    /**
     * Constructor to get all the parameters in constructor
     */
    public PrivacyAppPermissionListAdapter(Context context, List<PrivacyAppListModelClass> privacyAppListModelClasses, viewPrivacyAppList privacyAppListInterface) {
        this.context = context;
        this.privacyAppListModelClasses = privacyAppListModelClasses;
        sharedPref = new SharedData(context);
        this.privacyAppListInterface = privacyAppListInterface;
    }

    //Inflate xml layout in onCreateViewHolder method
    @NonNull
    @Override
    public PrivacyAppPermissionListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.privacy_apps_permission_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    //Handle the UI in onBindViewHolder method
    @Override
    public void onBindViewHolder(@NonNull final PrivacyAppPermissionListAdapter.ViewHolder holder, int position) {
        // An exception while binding, such as a null name or a null app list, is printed and
        // leaves the row partly filled instead of stopping the list.
        try {
            PrivacyAppListModelClass palmc = privacyAppListModelClasses.get(position);
            holder.privacy_app_category_name_tv.setText(palmc.getPrivacyAppCategoryName());
            // The count label is built from the list size, so three apps show "3 Apps" and an
            // empty list shows "0 Apps".
            holder.privacy_app_list_count_tv.setText(palmc.getAppDetailsList().size() + " Apps");
            // Names are matched ignoring case, so "camera" also selects the camera icon. A name
            // that matches none of the seven checks leaves whatever image the view already shows.
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Camera")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_oval_camera);
            }
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Microphone")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_oval_microphone);
            }
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Storage")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_oval_storage);
            }
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Contacts")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_oval_comtacts);
            }
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Phone")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_privacy_phone);
            }
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Location")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_oval_privacy_location);
            }
            if (palmc.getPrivacyAppCategoryName().equalsIgnoreCase("Body Sensors")) {
                holder.privacy_app_category_image_iv.setImageResource(R.drawable.ic_oval_body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return privacyAppListModelClasses.size();
    }

    //view holder class to handle the multiple views in recycler view
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor through the matching
         * binding class.
         */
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
            // Fills the fields above and hooks the card's click to viewPermissionByApps.
            ButterKnife.bind(this, itemView);
        }

        //Handle user view by app
        @OnClick({R.id.privacy_list_appList_cardView_cv})
        public void viewPermissionByApps() {
            // getAdapterPosition gives the row's current position, which can differ from the one
            // used when binding if the list changed. If the holder has no position, it returns -1,
            // get throws, and the catch below swallows the exception.
            try {
                if (privacyAppListModelClasses.get(getAdapterPosition()).getAppDetailsList().size() > 0) {
                    // The listener receives only non-empty app lists, together with the same
                    // position used to read them.
                    privacyAppListInterface.onSelectedApp(getAdapterPosition(), privacyAppListModelClasses.get(getAdapterPosition()).getAppDetailsList());
                    // Logs the selected model through its toString.
                    Log.d("PrivacyList", "Position -> " + privacyAppListModelClasses.get(getAdapterPosition()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //interface to send the selected category's apps to the listener
    public interface viewPrivacyAppList {
        /**
         * Called from the card's click handler on the UI thread.
         */
        void onSelectedApp(int position, List<AppDetails> appDetailsList);
    }
}
