/*
 * Shows each recommended app as an icon only, with no text or click handling. getItem lets a
 * caller map a position back to the InstalledApp shown there. The holder's field is filled by
 * ButterKnife.bind through the matching ViewBinding class.
 */
package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.InstalledApp;

import java.util.List;

public class OnBoardAppListAdapter extends RecyclerView.Adapter<OnBoardAppListAdapter.ViewHolder> {
    public Context context;
    private List<InstalledApp> recommendedApps;

    public OnBoardAppListAdapter(List<InstalledApp> recommendedApps, Context context) {
        this.context = context;
        this.recommendedApps = recommendedApps;

    }


    public OnBoardAppListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.on_board_recommend_apps_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnBoardAppListAdapter.ViewHolder holder, int position) {
        // A failing lookup or icon set is printed and leaves the recycled row showing whatever
        // icon it had before.
        try {
            InstalledApp app = recommendedApps.get(position);
            holder.image_onBoard_app.setImageDrawable(app.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same list the adapter shows, so positions match what is on screen as long as the
     * list is not changed without notifying the adapter.
     */
    public InstalledApp getItem(int position) {
        return recommendedApps.get(position);
    }

    public int getItemCount() {
        return recommendedApps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_onBoard_app)
        ImageView image_onBoard_app;

        public ViewHolder(View view) {
            super(view);

            // Must run in the constructor so image_onBoard_app is set before the first bind.
            ButterKnife.bind(this, view);

        }
    }
}
