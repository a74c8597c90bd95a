/*
 * Runs the onboarding screen where the user turns on a WireGuard tunnel, then moves on to the next
 * onboarding step or goes back to the parental lock screen. On setup it reads the saved login
 * model, looks up the public IP and then the region list, sorts the regions by distance, and
 * stores a default selection in DataInfo. A tap on the circle image either asks to disconnect or
 * gets a key pair. It then takes a server config from a per-region cache or from the connect API,
 * builds WireGuard config text, creates the tunnel and passes it to the inherited permission
 * check. After the tunnel is set UP, a background HTTP check decides whether the screen shows
 * enabled or the tunnel is taken down again. The vpnActivateStatus flag in SharedData and the
 * shared tunnel field tie these steps together across resumes.
 */
package com.dorverex.mightyguard.view.Fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.model.region.GetRegionResponse;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectRequest;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectResponse;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.JsonUtil;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.utility.Util;
import com.dorverex.mightyguard.view.activity.OnBoardDataBreachActivity;
import com.dorverex.mightyguard.view.activity.OnBoardVPNActivity;
import com.dorverex.mightyguard.view.activity.ParentalLockActivity;
import com.wireguard.android.Application;
import com.wireguard.android.backend.Backend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.fragment.BaseFragment;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.KotlinCompanions;
import com.wireguard.android.util.ObservableSortedKeyedList;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Consumer;

import javax.inject.Inject;

import me.msfjarvis.viscerion.config.BadConfigException;
import me.msfjarvis.viscerion.config.Config;
import me.msfjarvis.viscerion.crypto.KeyPair;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AlertBoxDialog.DialogInterface with empty confirm and cancel handlers. returnCallback
 * overrides a supertype hook and brings the created tunnel up.
 */
public class OnboardVPNFragment extends BaseFragment implements AlertBoxDialog.DialogInterface
{
    public static String       TAG         = "MightyGuard";
    /**
     * Injected in onAttach, so it is available from onCreateView onward. It is used to find,
     * create, delete and change the state of tunnels.
     */
    @Inject
    TunnelManager      tunnelManager;
    @BindView(R.id.onBoard_vpn_status_tv)
    TextView            onBoard_vpn_status_tv;
    @BindView(R.id.onBoard_vpn_circle_imageAnim_iv)
    ImageView           onBoard_vpn_circle_imageAnim_iv;
    @BindView(R.id.onBoard_vpn_details_tv)
    TextView            onBoard_vpn_details_tv;
    @BindView(R.id.back_image_onBoard_vpn_iv)
    ImageView           back_image_onBoard_vpn_iv;
    @BindView(R.id.btnNext_onBoard_vpn)
    Button              btnNext_onBoard_vpn;
    @BindView(R.id.progress_bar_vpn_onBoard)
    ProgressBar         progress_bar_vpn_onBoard;
    @BindView(R.id.btnBack_onBoard_vpn)
    Button              btnBack_onBoard_vpn;
    @BindView(R.id.pulse)
    ImageView           pulse;
    /**
     * Used only to read the live state of the last used tunnel. All state changes go through
     * tunnelManager.
     */
    @Inject
    Backend                   backend;
    /**
     * Set from getActivity() in initView. The 401 and 404 branches cast it to OnBoardVPNActivity.
     */
    Context                   context;
    /**
     * Built by saveRegionForVIPAndPersonalType and null until a region reply has been handled. The
     * analytics code reads index 1 as the location name.
     */
    List<GetRegionResponse.RegionDetail> arrRegions;
    /**
     * Parsed from saved JSON in initView. While it is null, taps on the circle image do nothing.
     */
    LoginModelClass                      loginModel;
    SharedData                           sharedData;
    boolean                              showRegionsAtEnd;
    private MixPanelHelper mixPanelHelper;
    /**
     * Holds the tunnel from the latest successful create. changeStateToUP,
     * updateConfigWithExcludeApps and checkPermission all act on it, so they must run after
     * creation.
     */
    private Tunnel           tunnel              = null;
    /**
     * Built in setupPulsatingAnimation. vpnActiveUI cancels it and vpnInActiveUI restarts it, so
     * both need initView to have run first.
     */
    private ObjectAnimator   scaleDown           = null;
    private static LoginModelClass loginModelClassStatic;
    static String server="";
    /**
     * True when the tunnel was built from a cached region config instead of a fresh API reply. If
     * tunnel creation or the connectivity check then fails, that cached entry is removed.
     */
    boolean isFromSavedProfile = false;

    /**
     * Injects tunnelManager and backend from the application injector before the base class
     * attaches.
     */
    @Override
    public void onAttach(final Context context) {
        InjectorProviderKt.getInjector(context).inject(this);
        super.onAttach(context);
    }

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public OnboardVPNFragment()
    {
    }

    /**
     * ButterKnife binds the views before initView runs, because the animation setup there reads
     * the bound pulse view.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_onboard_vpn, viewGroup, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Sets the stored tunnel UP. This assumes connectWithServerAndMakeTunnelUP has already
     * assigned it.
     */
    @Override
    public void returnCallback()
    {
        changeStateToUP();
    }

    /**
     * Opens the data-breach onboarding step with no transition animation and finishes the host
     * activity, so Back does not return here.
     */
    public void callNextOnBoardActivity()
    {
        startActivity(new Intent(context, OnBoardDataBreachActivity.class));
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();
    }

    /**
     * Depending on tunnel state, a tap on the circle either connects or offers to disconnect.
     */
    @OnClick(R.id.onBoard_vpn_circle_imageAnim_iv)
    public void connectOpenVPN()
    {
        onClickConnect();
    }
    @OnClick(R.id.btnNext_onBoard_vpn)
    public void onNextOnBoard()
    {
        callNextOnBoardActivity();
    }
    /**
     * Both back controls lead to the same navigation.
     */
    @OnClick(R.id.btnBack_onBoard_vpn)
    public void onButtonBack()
    {
        backPressedOnBoard();
    }
    @OnClick(R.id.back_image_onBoard_vpn_iv)
    public void onBackOnBoard()
    {
        backPressedOnBoard();
    }


    /**
     * Shows the connected state, stores vpnActivateStatus = true for later resumes, stops the
     * pulse and closes any progress dialog. The first-connect date is written only while the
     * stored date is empty, while the last-connect property is updated on every call. Analytics
     * errors are caught, so they cannot undo the UI changes above.
     */
    private void vpnActiveUI() {
        onBoard_vpn_status_tv.setText(" VPN is Enabled");
        sharedData.setBooleanData("vpnActivateStatus", true);
        progress_bar_vpn_onBoard.setProgress(80);
        onBoard_vpn_details_tv.setVisibility(View.INVISIBLE);
        onBoard_vpn_status_tv.setTypeface(onBoard_vpn_status_tv.getTypeface(), Typeface.BOLD);
        onBoard_vpn_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        onBoard_vpn_circle_imageAnim_iv.setImageResource(R.drawable.all_vpn_on);
        // Needs scaleDown from setupPulsatingAnimation. Before initView it would be null.
        scaleDown.cancel();

        Constant.stopProgress(context);


        try {
            if ((TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_vpn_open_date")))) {
                sharedData.setStringData("first_vpn_open_date", mixPanelHelper.getCurrentDate());
                mixPanelHelper.setUserProperty("First Connect VPN",mixPanelHelper.getCurrentDate());
            }
            mixPanelHelper.setUserProperty("Last Connect VPN",mixPanelHelper.getCurrentDate());
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Shows the off state and restarts the pulse. Unlike vpnActiveUI, it leaves vpnActivateStatus
     * unchanged.
     */
    private void vpnInActiveUI() {
        onBoard_vpn_status_tv.setText("Tap to Enable VPN");
        progress_bar_vpn_onBoard.setProgress(70);
        onBoard_vpn_details_tv.setVisibility(View.INVISIBLE);
        onBoard_vpn_status_tv.setTypeface(Typeface.create(onBoard_vpn_status_tv.getTypeface(), Typeface.NORMAL));
        onBoard_vpn_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        onBoard_vpn_circle_imageAnim_iv.setImageResource(R.drawable.all_vpn_off);
        scaleDown.start();
    }

    /**
     * Runs two checks. A task delayed by 50 ms on the main looper syncs the screen with the last
     * used tunnel: a DOWN tunnel is deleted, which redraws the off state; any other state shows
     * enabled; no tunnel clears vpnActivateStatus. The block after it runs first, on the stored
     * flag as last saved.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (tunnelManager.getLastUsedTunnel() != null) {
                            if ((backend.getState(tunnelManager.getLastUsedTunnel()).equals(Tunnel.State.DOWN))) {
                                deleteTunnel(tunnelManager.getLastUsedTunnel(),true);
                            } else {
                                vpnActiveUI();
                            }
                        }
                        else {
                            sharedData.setBooleanData("vpnActivateStatus", false);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }, 50);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

       try
       {
        // This reads the flag before the delayed task above has had a chance to change it.
        if (sharedData.getBooleanData("vpnActivateStatus"))
        {
            // The off state is shown when there is no last used tunnel or it is DOWN.
            if(isVPNDisconnected())
            {
                vpnInActiveUI();
            }
            else
            {
             // Even if the backend reports the tunnel as not DOWN, the off state is shown when no
             // up interface named tun0 exists.
             if(!isVPNConnected())
              {
               vpnInActiveUI();
               }
             else
             {
                 // The HTTP check's result either confirms the enabled state or takes the tunnel
                 // down.
                 new CheckInternetStatus().execute();
             }
            }
        }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }

    /**
     * Opens the parental lock screen with the extra fromActivity = onBoardVPN, with no transition,
     * and finishes this activity.
     */
    public void backPressedOnBoard()
    {
        startActivity((new Intent(context, ParentalLockActivity.class).putExtra("fromActivity", "onBoardVPN")));
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();
    }


    /**
     * context and sharedData are set first because every later step here reads them. Region lookup
     * starts only with internet and no active tunnel. With an active tunnel, or offline, an error
     * box appears only if no region name was saved yet. The app scan runs in every case.
     */
    private void initView(View view) {
        context = getActivity();
        sharedData = new SharedData(context);
        setupPulsatingAnimation();

        mixPanelHelper = new MixPanelHelper(context);
        try {
          Application.Companion.setMLastPause(0);
            Gson gson = new Gson();
            // A missing value makes Gson return null and a parse error is caught, so loginModel
            // can stay null and disable connect taps.
            String   json       = sharedData.getStringData("loginModel");
            loginModel = gson.fromJson(json, LoginModelClass.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constant.isConnectingToInternet(context)) {
            if(isVPNDisconnected())
            {
                // Later, the region callbacks or GetPublicIpTask.onPostExecute close this dialog.
                // The argument true tells the task to save the IP and fetch regions.
                Constant.startProgress(requireContext(),"Loading...");
                new GetPublicIpTask().execute("true");
            }
            else
            {
                if (TextUtils.isEmpty(DataInfo.getInstance(context).getSelectedRegionName())) {
                    callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                }
            }
        } else {
            if (TextUtils.isEmpty(DataInfo.getInstance(context).getSelectedRegionName())) {
                callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
            }
        }
        new FetchInstalledAndSystemApps().execute();
    }


    /**
     * Scans launcher apps off the main thread and fills DataInfo's selected apps.
     */
    class FetchInstalledAndSystemApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            fetchPackageList();
            return null;
        }

        /**
         * Collects the package of every launcher activity, except two hard-coded package names and
         * anything in the saved included_apps set. A package with several launcher activities
         * appears once per activity. A remaining package is added to the selected apps unless the
         * saved preferences map it to true; packages without a saved preference are added too.
         * Example: preferences {a: true, b: false} and packages a, b, c add b and c. Any exception
         * ends the scan silently.
         */
        private void fetchPackageList() {
            try {
                Intent i = new Intent(Intent.ACTION_MAIN, null);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> availableActivities = context.getPackageManager().queryIntentActivities(i, PackageManager.GET_META_DATA);
                ArrayList<String> packages = new ArrayList<>();

                Set<String> includedApps = sharedData.getSetData("included_apps");
                for (ResolveInfo ai : availableActivities) {
                    String allowedPackage = ai.activityInfo.packageName;
                    if (!allowedPackage.equals("com.bulletproof")
                            && !allowedPackage.equalsIgnoreCase("com.dorverex.mightyguard")
                            && !includedApps.contains(allowedPackage)) {
                        packages.add(allowedPackage);
                    }
                }
                HashMap<String, Boolean> applicationSaveStatus = (HashMap<String, Boolean>) Util.getUserAppsPreference(context);
                for (int i1 = 0; i1 < packages.size(); i1++) {
                    if (applicationSaveStatus.containsKey(packages.get(i1))) {
                        if (applicationSaveStatus.get(packages.get(i1)) == false) {
                            DataInfo.getInstance(context).getSelectedApps().add(packages.get(i1));
                        }
                        continue;
                    }
                    DataInfo.getInstance(context).getSelectedApps().add(packages.get(i1));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * True when there is no last used tunnel or the backend reports it DOWN. If the state lookup
     * throws, the result is false, so callers treat the VPN as not disconnected.
     */
    private boolean isVPNDisconnected() {
try {
    return (tunnelManager.getLastUsedTunnel() == null || backend.getState(tunnelManager.getLastUsedTunnel()).equals(Tunnel.State.DOWN));
}
catch (Exception e)
{
    e.printStackTrace();
}
        return false;
    }

    /**
     * Checks connectivity again because this runs after the IP lookup. Offline, it closes the
     * dialog and shows the error box instead of calling the API.
     */
    private void getRegions(String publicIp) {
        if (Constant.isConnectingToInternet(context))
        {
            System.out.println("getRegions");
            getRegionAPICall(publicIp);
        }
        else
        {
            Constant.stopProgress(requireContext());
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }
    }
    
    /**
     * Queries regions for the given public IP. A 200 reply is sorted and stored. A 401 closes the
     * dialog and shows the session alert. A 404 shows the same alert, and other codes are ignored.
     * A failed call only closes the dialog.
     */
    private void getRegionAPICall(String publicIp) {
        DataInfo dataInfo = DataInfo.getInstance(context);
        Call<GetRegionResponse> call;
        call = new NetworkClient(dataInfo,false).createService().getRegion(publicIp);
        call.enqueue(new Callback<GetRegionResponse>() {
            @Override
            public void onResponse(final Call<GetRegionResponse> call, Response<GetRegionResponse> response) {
                try {
                    // A null body or result on 200 throws here and lands in the catch, which shows
                    // the locations error dialog.
                    if (200 == response.code()) {
                        List<GetRegionResponse.RegionDetail> regionList = response.body().getResult().getRegions();
                        saveRegionForVIPAndPersonalType(regionList);
                        if (showRegionsAtEnd) {
                            showRegionsAtEnd = false;
                        }
                    } else if (401 == response.code()) {
                        Constant.stopProgress(requireContext());
                        Constant.show401Alert((OnBoardVPNActivity) context);

                    }
                    else {
                        if (404 == response.code()) {
                            Constant.show401Alert((OnBoardVPNActivity) context);

                        }
                    }
                } catch (Exception e) {
                    // requireContext throws once the fragment is detached. The stop call is
                    // guarded so the error dialog below is still reached.
                    try {
                        Constant.stopProgress(requireContext());
                    }
                    catch (Exception ignored){}
                    showRegionsAtEnd = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Error");
                    builder.setMessage("Server Locations couldn\u2019t be found. Please ensure that you are connected to the internet.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // The dialog is skipped while the host activity is finishing.
                    if (!((OnBoardVPNActivity) context).isFinishing()) {
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRegionResponse> call, Throwable t) {
                Constant.stopProgress(requireContext());

            }
        });
    }


    /**
     * Sorts regions in place by ascending distance, then builds arrRegions. For a personal licence
     * only regions named India are kept, and the last match becomes the default; with no match
     * both values stay empty. The default is saved only when DataInfo has no selected region yet,
     * so an earlier selection survives. Any exception, such as a null distance, only closes the
     * progress dialog.
     */
    private void saveRegionForVIPAndPersonalType(List<GetRegionResponse.RegionDetail> regionList) {
        String regionName = "";
        String regionCode = "";
        DataInfo dataInfo = DataInfo.getInstance(context);
        try {
            Collections.sort(regionList, new Comparator<GetRegionResponse.RegionDetail>() {
                @Override
                public int compare(GetRegionResponse.RegionDetail o1, GetRegionResponse.RegionDetail o2) {
                    return o1.getDistance().compareTo(o2.getDistance());
                }
            });
            if ("personal".equalsIgnoreCase(DataInfo.getInstance(context).getSelectedLicense())) {
                arrRegions = new ArrayList<GetRegionResponse.RegionDetail>();
                for (int i = 0; i < regionList.size(); i++) {
                    // If no region is named India, an empty region code is saved.
                    // callVPNConnectAPI then reports that regions are not available.
                    if (regionList.get(i).getName().equalsIgnoreCase("India")) {

                        arrRegions.add(regionList.get(i));
                        regionName = regionList.get(i).getName();
                        regionCode = regionList.get(i).getRegion();
                    }
                }
            } else {
                // arrRegions is the same list object as regionList, so the insert below also
                // changes regionList.
                arrRegions = regionList;
                GetRegionResponse.RegionDetail gagetReg = new GetRegionResponse.RegionDetail();
                // An empty list throws here. The catch then closes the dialog with no default
                // saved, and arrRegions still points at the empty list.
                gagetReg.setDistance(regionList.get(0).getDistance());
                gagetReg.setLocation(regionList.get(0).getLocation());
                gagetReg.setName("Fastest Server");
                gagetReg.setFastestServerCountryName(regionList.get(0).getName());
                gagetReg.setRegion(regionList.get(0).getRegion());
                arrRegions.add(0, gagetReg);
                // Index 0 is now the inserted entry. Example: distances A 40, B 10, C 25 sort to
                // B, C, A and become Fastest Server, B, C, A, so the saved name is Fastest Server
                // and the saved code is B's.
                regionName = regionList.get(0).getName();
                regionCode = regionList.get(0).getRegion();
            }
            if (TextUtils.isEmpty(dataInfo.getSelectedRegion())) {
                dataInfo.setSelectedRegion(regionCode);
                dataInfo.setSelectedRegionName(regionName);
                dataInfo.save();
            }
            Constant.stopProgress(requireContext());

        } catch (Exception e) {
            Constant.stopProgress(requireContext());

        }
    }

    /**
     * Scales the pulse image from its current size up to 1.2 times and back, 700 ms each way,
     * repeating without end. It starts at once, so the off state pulses by default.
     */
    private void setupPulsatingAnimation() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse, pvhX, pvhY);
        scaleDown.setDuration(700);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        scaleDown.setInterpolator(fastOutSlowInInterpolator);
        scaleDown.start();
    }

    /**
     * Does nothing without a login model. If the last used tunnel is UP, it asks to disconnect.
     * Otherwise, whether the tunnel is missing or not UP, it gets a key pair and, when online with
     * a non-empty public key, starts the connect flow. Exceptions are printed and dropped, so a
     * failed tap leaves the screen unchanged.
     */
    private void onClickConnect() {
        if (loginModel != null) {
            try {
                if (tunnelManager.getLastUsedTunnel() != null) {
                    if ((backend.getState(tunnelManager.getLastUsedTunnel()).equals(Tunnel.State.UP))) {
                        showDisconnectAlert();
                    } else {
                        String[] arr = generatePublicAndPrivateKey();
                        if (Constant.isConnectingToInternet(context)) {
                            if (!TextUtils.isEmpty(arr[0])) {
                                callVPNConnectAPI(arr[0], arr[1]);
                            }
                        } else {
                            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                        }
                    }
                } else {
                    String[] arr = generatePublicAndPrivateKey();
                    if (Constant.isConnectingToInternet(context)) {
                        if (!TextUtils.isEmpty(arr[0])) {
                            callVPNConnectAPI(arr[0], arr[1]);
                        }
                    } else {
                        callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());

            }

        }
    }

    /**
     * Returns {public, private} as base64 strings. A new pair is made when no public key is
     * stored, when the stored pair is more than 10 minutes old, or when the private key is
     * missing. Otherwise the stored pair is reused.
     */
    private String[] generatePublicAndPrivateKey() {
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        if (TextUtils.isEmpty(dataInfo.getPublicKey())) {
            System.out.println("generatePublicAndPrivateKey generatingnew");
            return generateAndSaveNewPublicPairKey();
        }
        else {
            if (isTimeToGeneratePublicKey()) {
                System.out.println("generatePublicAndPrivateKey generatingnew");
                return generateAndSaveNewPublicPairKey();
            }
            else {
                System.out.println("generatePublicAndPrivateKey sending same");
                if (!TextUtils.isEmpty(dataInfo.getPublicKey()) && !TextUtils.isEmpty(dataInfo.getPrivateKey())) {
                    return new String[]{dataInfo.getPublicKey(), dataInfo.getPrivateKey()};
                }
                else {
                    return generateAndSaveNewPublicPairKey();
                }
            }
        }
    }

    /**
     * Removes the cached server config of the selected region. With no entry for that region,
     * isConnectAPICallRequire returns true and the next connect calls the API.
     */
    private void removeConfigFromPreference()
    {
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        HashMap<String, String> mDbConfigServer = (HashMap<String, String>) Constant.getServerConfigFromPreference(getActivity());
        mDbConfigServer.remove(dataInfo.getSelectedRegion());
        Constant.saveServerConfigToPreference(mDbConfigServer,getActivity());
    }

    /**
     * Caches the connect reply as JSON under the selected region code, stamped with the current
     * time and region name. isConnectAPICallRequire later hands this JSON to Constant to decide
     * whether it has expired.
     */
    private void storeConfigToPreference(VPNConnectResponse.Result result)
    {
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        // This changes the same result object the caller has already used to start building the
        // tunnel.
        result.setTimeStamp(System.currentTimeMillis());
        result.setCountryName(dataInfo.getSelectedRegionName());
        HashMap<String, String> mDbConfigServer = (HashMap<String, String>) Constant.getServerConfigFromPreference(getActivity());
        mDbConfigServer.put(dataInfo.getSelectedRegion(), JsonUtil.toJson(result));
        Constant.saveServerConfigToPreference(mDbConfigServer,getActivity());
    }


    /**
     * Creates a fresh key pair, stores both keys and the creation time in DataInfo, and returns
     * the base64 keys as {public, private}.
     */
    String[] generateAndSaveNewPublicPairKey() {
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        KeyPair keyPair = new KeyPair();
        String[] arr = new String[]{keyPair.getPublicKey().toBase64(), keyPair.getPrivateKey().toBase64()};
        dataInfo.setPublicKey(keyPair.getPublicKey().toBase64());
        dataInfo.setPrivateKey(keyPair.getPrivateKey().toBase64());
        dataInfo.setPublicKeyGenerationTime(System.currentTimeMillis());
        dataInfo.save();
        return arr;
    }

    /**
     * Compares the age of the stored pair, in minutes, with 10. Example: 9 minutes 30 seconds
     * gives 9.5, so the result is false and the pair is reused; 10.5 minutes gives true. A stored
     * time of 0 gives a huge age, so the result is true.
     */
    boolean isTimeToGeneratePublicKey() {
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        long timeFromCreation = dataInfo.getPublicKeyGenerationTime();
        long diff = System.currentTimeMillis() - timeFromCreation;
        float minutes = ((float) diff / (float) 1000) / 60;
        System.out.println("mins:- " + String.valueOf(minutes));
        if (minutes <= 10) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Looks through the cached configs for a key that matches the region, ignoring case. The
     * result is false only if a matching entry has not exceeded its time limit according to
     * Constant. No match, or only expired matches, means the API must be called.
     */
    private boolean isConnectAPICallRequire(String selectedRegion)
    {
        boolean isConnectAPICallRequired = true;
        HashMap<String, String> mDbConfigServer = (HashMap<String, String>) Constant.getServerConfigFromPreference(getActivity());
        Iterator it = mDbConfigServer.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry pair = (Map.Entry) it.next();
            if(selectedRegion.equalsIgnoreCase((String) pair.getKey()))
            {
                if(! Constant.isLastConnectAPITimeExceedForRegion((String) pair.getValue()))
                {
                    isConnectAPICallRequired = false;
                }
            }
        }
        return  isConnectAPICallRequired;
    }

    /**
     * Chooses between a fresh connect call and a cached config. The cached path starts deleting
     * the previous tunnel, sets isFromSavedProfile and builds the tunnel from the stored JSON, so
     * a failure removes that cache entry.
     */
    private void callVPNConnectAPI(String publicKey, String privateKey) {
        DataInfo dataInfo = DataInfo.getInstance(context);
        Constant.startProgress(context, "Connecting...");
        // The progress dialog starts before the region check. When no region is selected, it is
        // stopped and the alert is shown.
        if (!TextUtils.isEmpty(dataInfo.getSelectedRegion())) {
            // Packs the arguments in the order connectAPICall takes them: public key, region code,
            // private key.
            String[] arr = new String[]{publicKey, dataInfo.getSelectedRegion(), privateKey};

            String regionCode = dataInfo.getSelectedRegion();

            if(isConnectAPICallRequire(regionCode))
            {
                connectAPICall(arr[0], arr[1], arr[2]);
            }
            else
            {
                // Deletion runs asynchronously through the tunnel list future; this call only
                // starts it.
                deleteLastCreatedTunnelFirst();
                isFromSavedProfile = true;
                connectWithServerAndMakeTunnelUP((VPNConnectResponse.Result) JsonUtil.toModel(((HashMap<String, String>) Constant.getServerConfigFromPreference(getActivity())).get(dataInfo.getSelectedRegion()), VPNConnectResponse.Result.class),arr[2],true);
            }
        } else {
            Constant.stopProgress(context);
            callAlertBox("Regions are not available");
        }
    }


    /**
     * Sends a connect request with the public key and region code, along with fixed id, method and
     * version strings. On 200 with a result and a non-empty private key, it starts deleting the
     * old tunnel, builds the new one and then caches the reply. Any exception while building the
     * request closes the dialog and shows the exception message.
     */
    void connectAPICall(String publicKey, String regionCode, String privateKey) {
        try {
            DataInfo dataInfo = DataInfo.getInstance(context);
            VPNConnectRequest vpnConnectRequest = new VPNConnectRequest("1231123", new VPNConnectRequest.Params(publicKey, regionCode), "connect", "2.0");
            Call<VPNConnectResponse> call;
            call = new NetworkClient(dataInfo,false).createService().connectVPN(vpnConnectRequest);
            call.enqueue(new Callback<VPNConnectResponse>() {
                @Override
                public void onResponse(Call<VPNConnectResponse> call, Response<VPNConnectResponse> response) {
                    if (response != null) {
                        // Both 401 and 404 lead to the same session alert. Other non-200 codes stop
                        // the progress dialog and say that the connection failed.
                        if (401 == response.code()||404 == response.code())
                        {
                            Constant.show401Alert((OnBoardVPNActivity) context);
                        } else {
                            if (200 == response.code()) {
                                deleteLastCreatedTunnelFirst();
                                if (response.body().getResult() != null && !TextUtils.isEmpty(privateKey)) {
                                    connectWithServerAndMakeTunnelUP(response.body().getResult(), privateKey,false);
                                    // The reply is cached after the build from it has started.
                                    // Because isFromSavedProfile is false on this path, a later
                                    // failure of this build does not remove the cached reply.
                                    storeConfigToPreference(response.body().getResult());
                                } else {
                                    Constant.stopProgress(context);
                                    Toast.makeText(getActivity(), "Something went wrong while making connection", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Constant.stopProgress(context);
                                Toast.makeText(getActivity(), "Something went wrong while making connection", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<VPNConnectResponse> call, Throwable t) {
                    Constant.stopProgress(context);
                    callAlertBox("Wrong username or password. Please try again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Constant.stopProgress(context);
            callAlertBox(e.getMessage());
        }
    }

    /**
     * Posts a local notification titled Connection Failed with the given text. Its only caller
     * first checks that getActivity() is non-null.
     */
    private void showLocalNotificationWithError(String locationName) {
        Constant.showLocalNotification("Connection Failed",locationName,getActivity().getApplicationContext());
    }

    /**
     * Turns a server reply into WireGuard config text: the interface addresses, the client private
     * key and DNS servers, then the first peer's key, allowed IPs, endpoint and keepalive. It
     * parses the text and asks tunnelManager to create a tunnel named MightyGuard. Lists are
     * joined with commas, so two addresses x and y give Address = x,y. Only peer 0 is used.
     */
    void connectWithServerAndMakeTunnelUP(VPNConnectResponse.Result result, String privateKey, boolean isFromSavedPReference)
    {

        isFromSavedProfile = isFromSavedPReference;
        String interFaceText = "[Interface]\nAddress = " + TextUtils.join(",", result.getConfig().getInterfaceResponse().getAddressList()) + "\nPrivateKey = " + privateKey + "\nDNS = " + TextUtils.join(",", result.getConfig().getInterfaceResponse().getDnsList()) +
                "\n\n[Peer]\nPublicKey = " + result.getConfig().getPeersList().get(0).getPublicKey() + "\nAllowedIPs = " + TextUtils.join(",", result.getConfig().getPeersList().get(0).getAllowedIPs()) + "\nEndpoint = " + result.getConfig().getPeersList().get(0).getEndPoint() + "\nPersistentKeepalive = " + result.getConfig().getPeersList().get(0).getPersistentKeepAlive();

        try {
            final Config config = Config.Companion.parse(new ByteArrayInputStream(interFaceText.getBytes(StandardCharsets.UTF_8)));
            // On success the tunnel is stored, excluded apps are applied and the permission check
            // starts. A null tunnel from a saved profile drops that cache entry.
            tunnelManager.create("MightyGuard", config).whenComplete((tunnel, e) -> {
                if (tunnel == null) {
                    if(isFromSavedPReference)
                        removeConfigFromPreference();
                    Constant.stopProgress(context);
                    Toast.makeText(context, "Error while creating tunnel", Toast.LENGTH_LONG).show();
                } else {
                    System.out.println("tunnel setTunnelState");
                    this.tunnel = tunnel;
                    updateConfigWithExcludeApps();
                    checkPermission();
                }
                // This is checked apart from the null test, so a failed future can show both the
                // tunnel error toast and the exception message.
                if (e != null) {
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    Constant.stopProgress(context);
                }
            });
        } catch (BadConfigException | IOException e) {
            e.printStackTrace();
            Constant.stopProgress(context);
        } finally {
            // Runs right after the create call is issued, which is before its callback can report
            // a result.
            Constant.stopProgress(context);
        }

    }

    /**
     * Adds every disallowed app to the interface's excluded applications, removing them first so
     * none appears twice, then writes the config back. It is skipped when there are no disallowed
     * apps.
     */
    void updateConfigWithExcludeApps() {
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        Config config = tunnel.getConfig();
        if (config != null && dataInfo.getDisallowedApps().size() > 0) {
            config.getInterfaze().getExcludedApplications().removeAll(dataInfo.getDisallowedApps());
            config.getInterfaze().getExcludedApplications().addAll(dataInfo.getDisallowedApps());
            System.out.println("config exclude app list:- " + config.getInterfaze().getExcludedApplications());
            tunnel.setConfig(config);
        }
    }

    /**
     * Passes the new tunnel and true to the inherited checkRunTimePermission. When the VPN
     * permission request returns with RESULT_OK, onActivityResult calls changeStateToUP.
     */
    private void checkPermission() {
        checkRunTimePermission(tunnel, true);
    }

    @Override
    public void onSelectedTunnelChanged(Tunnel oldTunnel, Tunnel newTunnel) {
    }


    /**
     * Shows a cancelable box titled Error with the given message.
     */
    private void callAlertBox(String message) {
        AlertBoxDialog builder = new AlertBoxDialog(context, "Error", message);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Yes records the disconnect analytics and then takes the last used tunnel down; No only
     * closes the dialog.
     */
    private void showDisconnectAlert()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Disconnect VPN?");
        builder.setNegativeButton(android.R.string.no, null);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface relese, int opButton) {
                mixPanelHelper.sendIncrement("# VPN Disconnected");
                try
                {
                    JSONObject props = new JSONObject();
                    // Index 1 of arrRegions is read here without a bounds check. Any exception,
                    // an index error too, only skips the analytics event.
                    props.put("VPN Location",arrRegions.get(1).getName());
                    mixPanelHelper.sendAnalytics("VPN Disconnected",props);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                Tunnel tunnel = tunnelManager.getLastUsedTunnel();
                changeStateToDown(tunnel);
            }
        });
        builder.show();
    }

    /**
     * Sets the tunnel DOWN. On success it deletes the tunnel and redraws the off state. On failure
     * it shows the error and closes the dialog.
     */
    private void changeStateToDown(Tunnel tunnel) {
        try {
            tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN).whenComplete((newState, e2) -> {
                if (e2 == null) {
                    deleteTunnel(tunnel,true);
                } else {
                    Toast.makeText(getActivity(), e2.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    Constant.stopProgress(context);
                }

            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            Constant.stopProgress(context);
        }

    }

    /**
     * Waits for the tunnel list and deletes only its first entry, without redrawing the UI. With
     * an empty list nothing happens.
     */
    private void deleteLastCreatedTunnelFirst() {
        final CompletableFuture<ObservableSortedKeyedList<String, Tunnel>> future = tunnelManager.getTunnels();
        future.thenAccept(new Consumer<ObservableSortedKeyedList<String, Tunnel>>() {
            @Override
            public void accept(ObservableSortedKeyedList<String, Tunnel> tunnels) {
                if (tunnels.size() > 0) {
                    deleteTunnel(tunnels.get(0),false);
                }

            }
        });
    }

    /**
     * Wraps one tunnel in a list for the deletion helper and waits for all of its futures. The
     * count passed on is the number of futures. updateUiFlag decides whether a successful delete
     * redraws the off state.
     */
    private void deleteTunnel(Tunnel tunnel, boolean updateUiFlag) {

        List<Tunnel> tunnelList = new ArrayList<>();
        tunnelList.add(tunnel);
        CompletableFuture[] tunnelFutures = KotlinCompanions.streamForDeletion(tunnelList);
        CompletableFuture.allOf(tunnelFutures).thenApply(i -> tunnelFutures.length).whenComplete((i, e) -> onTunnelDeletionFinished(i, e,updateUiFlag));
    }

    /**
     * Deletion errors are ignored. The off state is drawn only after a successful delete and only
     * when asked.
     */
    private void onTunnelDeletionFinished(@SuppressWarnings("unused") final Integer count, final Throwable throwable,boolean updateUiFlag) {
        if (throwable == null) {
            if(updateUiFlag)
            vpnInActiveUI();
        }
    }

    /**
     * Shows Connecting, sets the stored tunnel UP, then confirms real connectivity with the HTTP
     * check. If setting UP fails, the tunnel is deleted and the off state is shown.
     */
    private void changeStateToUP() {
        Constant.startProgress(context, "Connecting...");
        tunnelManager.setTunnelState(tunnel, Tunnel.State.UP).whenComplete((state, e) -> {
            if (e == null) {
                new CheckInternetStatus().execute();
            } else {
                deleteTunnel(tunnel,true);
            }

        });
    }


   /**
    * Collects the names of network interfaces that are up and looks for tun0. If listing fails,
    * the names gathered so far decide the result.
    */
   private boolean isVPNConnected() {
       List<String> niList = new ArrayList<>();
       try {
           for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces()))
               if (intf.isUp())
                   niList.add(intf.getName());
       } catch (Exception ignored) {
       }

      return niList.contains("tun0");
    }

    /**
     * Confirms that traffic flows once the tunnel is UP, using a GET to the connectivity URL with
     * 2-second connect and read timeouts. Only HTTP 200 counts as success; other codes, timeouts
     * and IO errors count as failure.
     */
    public class CheckInternetStatus extends AsyncTask<String, Void, Boolean> {



        static final String REQUEST_METHOD = "GET";
        static final int READ_TIMEOUT = 2000;
        static final int CONNECTION_TIMEOUT = 2000;


        @Override
        protected Boolean doInBackground(String... params){
            boolean result = false;
            // Making HTTP request
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(Constant.connectivityCheckUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                // optional default is GET
                urlConnection.setRequestMethod(REQUEST_METHOD);
                //set timeout for reading InputStream
                urlConnection.setReadTimeout(READ_TIMEOUT);
                // set timeout for connection
                urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
                urlConnection.connect();

                int responseCode=urlConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    // success
                    result = true;
                } else {
                    result = false;
                }


                // For error status codes getInputStream throws, and the catch then gives false, as
                // the code check already did.
                InputStream inputStream = urlConnection.getInputStream();
                inputStream.close();
            }catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
            finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                // A return inside finally also discards any unchecked exception thrown above, so
                // the task always yields a Boolean.
                return result;
            }
        }

        /**
         * On success, shows the enabled state and sends the connect events. On failure, takes the
         * last used tunnel down, drops a cached config that came from a saved profile, and shows
         * the off state. While attached, it also shows a toast and a local notification, then
         * sends the failure events.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            Constant.stopProgress(context);
            try {
                if (result) {
                    vpnActiveUI();
                    mixPanelHelper.sendIncrement("# VPN Connected");
                    JSONObject props = new JSONObject();
                    // Index 1 is read from arrRegions. For non-personal licences, index 0 is the
                    // added "Fastest Server" entry. If the list has fewer than two items, this
                    // throws, and the catch below skips only the analytics event: the screen
                    // was updated first.
                    props.put("VPN Location",arrRegions.get(1).getName());
                    mixPanelHelper.sendAnalytics("VPN Connected",props);
                } else {
                   // The DOWN state change runs asynchronously. When it succeeds, deleteTunnel
                   // draws the off state again.
                   changeStateToDown(tunnelManager.getLastUsedTunnel());
                    if(isFromSavedProfile)
                    {
                        removeConfigFromPreference();
                    }
                    vpnInActiveUI();
                    if(getActivity()!=null)
                    {
                        Constant.stopProgress(requireContext());
                        Toast.makeText(getActivity(), "Connection Failed. " + getActivity().getString(R.string.vpnConnectionError), Toast.LENGTH_LONG).show();
                        showLocalNotificationWithError(getString(R.string.vpnConnectionError));
                    }
                    mixPanelHelper.sendIncrement("# VPN Connection Failed");
                    JSONObject props = new JSONObject();
                    props.put("VPN Location",arrRegions.get(1).getName());
                    mixPanelHelper.sendAnalytics("VPN Failed",props);
                }
            } catch (Exception ignored) {


            }
        }
    }

    @Override
    public void onConfirmOK() {

    }

    @Override
    public void onConfirmCancel() {

    }

    /**
     * Request code 1 with isChanged = true reconnects through the normal tap path. A granted VPN
     * permission brings the stored tunnel up. The two checks are independent of each other.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            if (data.getBooleanExtra("isChanged", false)) {
                onClickConnect();
            }
        }
        // result of the VPN permission request
        if (requestCode == REQUEST_CODE_VPN_PERMISSION && resultCode == Activity.RESULT_OK) {
            changeStateToUP();
        }


        System.out.println("calling   onActivityResult");
    }

    /**
     * Fetches the public IP as plain text with 1.5-second timeouts. A first parameter of true
     * means save the IP and fetch regions.
     */
    public class GetPublicIpTask extends AsyncTask<String, Void, String> {
        static final String REQUEST_METHOD = "GET";
        static final int READ_TIMEOUT = 1500;
        static final int CONNECTION_TIMEOUT = 1500;
        String callGetRegion="false";

        @Override
        protected String doInBackground(String... params) {
            // execute() must be given at least one argument, or reading params[0] throws.
            callGetRegion = params[0];
            String result = null;
            // Making HTTP request
            try {
                URL url = new URL(Constant.publicIpUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // optional default is GET
                urlConnection.setRequestMethod(REQUEST_METHOD);
                urlConnection.setReadTimeout(READ_TIMEOUT);
                urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
                urlConnection.connect();

                InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());

                //Create a new buffered reader and String Builder
                BufferedReader reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = reader.readLine()) != null)
                    stringBuilder.append(inputStr);
                reader.close();
                streamReader.close();
                // Lines are joined without separators, so a one-line reply comes back without its
                // line break.
                result = stringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String publicIp) {
            super.onPostExecute(publicIp);
            // A failed lookup falls back to the saved public_ip or a fixed default and fetches
            // regions whatever the flag says. A successful lookup saves the IP and fetches regions
            // only when the flag is true.
            if (publicIp == null) {
                getRegions(sharedData.getStringDataWithDefault("public_ip","203.0.113.54"));
            }
            else
            {
                if(callGetRegion.equalsIgnoreCase("true"))
                {
                    sharedData.setStringData("public_ip", publicIp);
                    getRegions(publicIp);
                }

            }
            // Closes the dialog right after the region request is queued, not when its reply
            // arrives.
            Constant.stopProgress(requireContext());

        }
    }
}
