package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;

import com.dorverex.mightyguard.model.breached.BreachedModelClass;
import com.dorverex.mightyguard.remote.MasterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/** The data-breach check of an e-mail address, against the stand-in breach service. */
@RunWith(RobolectricTestRunner.class)
public class BreachCheckTest {

    private BreachedReportActivity report(String email) {
        TestSupport.signedIn("token");
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BreachedReportActivity.class).putExtra("email", email);
        return Robolectric.buildActivity(BreachedReportActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static String title(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.breach_title_tv)).getText().toString();
    }

    @Test
    public void theBreachesOfAnAddressAreListedNewestFirst() {
        BreachedReportActivity screen = report("pwned@example.com");
        RecyclerView list = screen.findViewById(R.id.breached_report_list_recyclerView);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("SampleForum", title(list, 0));
        assertEquals("DemoTravel", title(list, 2));
    }

    @Test
    public void anAddressInNoBreachIsToldSo() {
        BreachedReportActivity screen = report("careful@example.com");
        TextView message = screen.findViewById(R.id.breached_report_msg_tv);
        String expected = screen.getString(R.string.your_sensitive_never_pawned);
        TestSupport.waitUntil(() -> expected.contentEquals(message.getText()));
    }

    @Test
    public void aFetchedBreachReportCanBeSerialized() throws Exception {
        TestSupport.server();
        BreachedModelClass report = new MasterApp().restAdaptorBreached().getBreachedInfo("pwned@example.com").execute().body();
        assertEquals(3, report.getData().size());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(report);
    }
}
