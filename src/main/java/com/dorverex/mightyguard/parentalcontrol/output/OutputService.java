package com.dorverex.mightyguard.parentalcontrol.output;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.google.gson.Gson;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.parentalcontrol.UrlOutputIntentJava;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.viewmodel.MainActivityViewModel;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OutputService implements ActionOnUrlFound {
	private Context applicationContext;
	TextInterceptorLogger mTextInterceptorLogger;
	List<ParentalUrlBlockDBModel> urlBlockDBModelList;
	private AppDatabase appDatabase;
	SharedData sharedData;
	LoginModelClass loginModel;
	String androidId;
	MainActivityViewModel mainActivityViewModel;
	
	public OutputService(Context applicationContext, TextInterceptorLogger textInterceptorLogger) {
		this.applicationContext = applicationContext;
		mTextInterceptorLogger = textInterceptorLogger;
		sharedData = new SharedData(applicationContext);
		appDatabase = AppDatabase.getInstance(Application.Companion.getINSTANCE());
		androidId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		Gson gson = new Gson();
		// Null when no login was stored, which turns off blocking in execute.
		loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
	}

	@Override
	public void execute(String url, CharSequence packageName) {
		// send broadcast for the finding url
		Intent intent = new Intent();
		intent.setAction(UrlOutputIntentJava.URL_ACTION);
		// Limits the broadcast to this app's own receivers.
		intent.setPackage(applicationContext.getPackageName());
		intent.putExtra(UrlOutputIntentJava.URL_KEY, url);
		intent.putExtra(UrlOutputIntentJava.PACKAGE_NAME, packageName);
		applicationContext.sendBroadcast(intent);
		System.out.println("finalPacakgeName: " + packageName + ", url: -" + url);

		try {
			if(loginModel !=null && loginModel.getUser() != null) {
				// Reloaded on every call so block list edits take effect without restarting the
				// service.
				urlBlockDBModelList = getBlockedUrlList(androidId, loginModel.getUser());

				// The app's own packages are excluded so the block page they show is not
				// redirected again.
				if (sharedData.getBooleanData("parentalControlActivateStatus") && isBlockURLsAvailable(url)
						&& !packageName.toString().equalsIgnoreCase("com.safehouse.bodyguard")
						&& !packageName.toString().equalsIgnoreCase("com.dorverex.mightyguard")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/guard/parental-control.html"));
					// Opens the block page in the same app that showed the URL; if it cannot
					// handle it, the catch below absorbs the failure.
					browserIntent.setPackage(packageName.toString());
					browserIntent.putExtra("com.android.browser.application_id", packageName.toString());
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					applicationContext.startActivity(browserIntent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exact match after capitalizing the first letter, otherwise a case-insensitive substring
	 * test, e.g. "news.site/a" matches entry "site". An empty URL, empty list or null entry falls
	 * to false through the catch.
	 */
	private boolean isBlockURLsAvailable(String url) {
		try {
			String firstCharacter = url.substring(0, 1);
			String remainingCharacters = url.substring(1);
			url = firstCharacter.toUpperCase() + remainingCharacters;

			// Only the first stored row is consulted.
			List<String> urlList = urlBlockDBModelList.get(0).getWebsiteUrl();
			Set<String> urlSet = new HashSet<>(urlList);
			if (urlSet.contains(url)) {
				return true;
			} else {
				for (String value : urlList) {
					if (url.toLowerCase().contains(value.toLowerCase())) {
						return true;
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return false;
	}

	@SuppressLint("StaticFieldLeak")
	public List<ParentalUrlBlockDBModel> getBlockedUrlList(String androidId, String email) {
		List<ParentalUrlBlockDBModel> list = new ArrayList<>();
		try {
			AsyncTask<Void, Void, List<ParentalUrlBlockDBModel>> task = new AsyncTask<Void, Void, List<ParentalUrlBlockDBModel>>() {
				@Override
				protected List<ParentalUrlBlockDBModel> doInBackground(Void... params) {
					return appDatabase.parentalUrlBlockDao().getBlockedUrlList(androidId, email);
				}
			};
			// get() blocks the calling thread until the query finishes; any failure leaves an
			// empty list.
			list = task.execute().get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
