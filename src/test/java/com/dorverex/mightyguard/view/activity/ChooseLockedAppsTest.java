package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/** Choosing the apps to lock: the list of apps, its search, and the lock switch. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLockedAppsTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void searchingFindsAnAppWhoseSwitchLocksIt() throws Exception {
        TestSupport.signedIn("token");
        TestSupport.installLauncherApp("com.example.bank", new String[0], new int[0]);
        TestSupport.installLauncherApp("com.example.notes", new String[0], new int[0]);
        AppLockActivity screen = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        RecyclerView apps = screen.findViewById(R.id.app_list_recyclerView);
        TestSupport.waitUntil(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 2);

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("bank", false);
        TestSupport.waitUntil(() -> apps.getAdapter().getItemCount() == 1);
        TestSupport.tap(laidOut(apps).getChildAt(0).findViewById(R.id.app_lock_switch));

        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.waitUntil(() -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> db.lockedAppsDao().getLockedApps()).get().contains("com.example.bank");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, (int) Executors.newSingleThreadExecutor().submit(() -> db.lockedAppsDao().getLockedApps().size()).get());
    }
}
