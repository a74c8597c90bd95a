package com.dorverex.mightyguard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.breached.BreachedModelClass;

import java.util.List;

/**
 * The breaches an e-mail was found in: title, date and domain; a tap opens the details.
 */
public class BreachReportAdapter extends RecyclerView.Adapter<BreachReportAdapter.ViewHolder> {
    public Context context;
    private final List<BreachedModelClass.BreachedData> breaches;
    public BreachDetailsReportClick breachDetailsReportClick;

    public BreachReportAdapter(List<BreachedModelClass.BreachedData> breaches, Context context, BreachDetailsReportClick breachDetailsReportClick) {
        this.context = context;
        this.breaches = breaches;
        this.breachDetailsReportClick = breachDetailsReportClick;
    }

    @Override
    public BreachReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.breach_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BreachReportAdapter.ViewHolder holder, int position) {
        BreachedModelClass.BreachedData breach = breaches.get(position);
        holder.breach_title_tv.setText(breach.getTitle());
        holder.breach_date_tv.setText(breach.getBreachDate());
        holder.breach_domain_tv.setText(breach.getDomain());
        holder.itemView.setOnClickListener(view -> breachDetailsReportClick.onSelectedBreach(breach));
    }

    @Override
    public int getItemCount() {
        return breaches.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView breach_title_tv;
        TextView breach_date_tv;
        TextView breach_domain_tv;

        public ViewHolder(View view) {
            super(view);
            breach_title_tv = view.findViewById(R.id.breach_title_tv);
            breach_date_tv = view.findViewById(R.id.breach_date_tv);
            breach_domain_tv = view.findViewById(R.id.breach_domain_tv);
        }
    }

    public interface BreachDetailsReportClick {
        void onSelectedBreach(BreachedModelClass.BreachedData breach);
    }
}
