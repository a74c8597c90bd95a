/*
 * Runs one VPN screen. It fetches the device's public IP, loads the region list for that IP and
 * lets the user pick a region, then brings a WireGuard tunnel up or down when the connect circle
 * is tapped. A connect tap gets or makes a key pair and either reuses a cached per-region server
 * config or asks the server for a new one. The reply becomes WireGuard config text, a tunnel is
 * created, VPN permission is requested and the tunnel is set UP, after which a short HTTP probe
 * picks the connected or the failed path. State is shared through arrRegions, the tunnel field,
 * isFromSavedProfile, the persisted "vpnActivateStatus" flag and DataInfo, which onResume rereads
 * to resync the UI.
 */
package com.dorverex.mightyguard.view.Fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.dorverex.mightyguard.view.activity.ExcludeAppsActivity;
import com.dorverex.mightyguard.view.activity.MainActivity;
import com.dorverex.mightyguard.view.activity.VPNConnectActivity;
import com.wireguard.android.Application;
import com.wireguard.android.backend.Backend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.fragment.BaseFragment;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.KotlinCompanions;
import com.wireguard.android.util.ObservableSortedKeyedList;

import de.hdodenhof.circleimageview.CircleImageView;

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
import java.util.List;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Consumer;

import javax.inject.Inject;

import me.msfjarvis.viscerion.config.BadConfigException;
import me.msfjarvis.viscerion.config.Config;
import me.msfjarvis.viscerion.crypto.KeyPair;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its onConfirmOK and onConfirmCancel from AlertBoxDialog.DialogInterface are left empty. Most UI
 * updates run from network and tunnel callbacks that arrive later, so they touch the bound view
 * fields after the triggering method has returned.
 */
public class VPNFragment extends BaseFragment implements AlertBoxDialog.DialogInterface {

    public static String TAG = "MightyGuard";
    private static String androidId = "";
    private static LoginModelClass loginModelClassStatic;
    /**
     * Region list shown in the picker, sorted nearest first. It stays null until the first region
     * reply arrives, and the location button uses that null to decide whether to fetch first. For
     * non-personal licenses, index 0 is a synthetic "Fastest Server" entry.
     */
    List<GetRegionResponse.RegionDetail> arrRegions;
    @BindView(R.id.pulse)
    ImageView pulse;
    @BindView(R.id.vpn_connect_status_tv)
    TextView vpn_connect_status_tv;
    @BindView(R.id.back_image_vpn_connect_iv)
    ImageView back_image_vpn_connect_iv;
    @BindView(R.id.buttonLocationTitle)
    TextView buttonLocationTitle;
    @BindView(R.id.country_flag)
    CircleImageView countryFlag;
    @BindView(R.id.buttonLocation)
    ImageView mButtonLocation;
    @BindView(R.id.progressbarLocation)
    ProgressBar mProgressbarLocation;
    private MixPanelHelper mixPanelHelper;
    LoginModelClass loginModel;
    @BindView(R.id.connect_vpn_circle_imageAnim_iv)
    ImageView connect_vpn_circle_imageAnim_iv;

    @OnClick(R.id.back_image_vpn_connect_iv)
    public void onVPNBackClick() {
        callMainFromVPN();
    }

    @OnClick(R.id.connect_vpn_circle_imageAnim_iv)
    public void connectOpenVPN() {
        onClickConnect();
    }


    private boolean mCmfixed = false;
    @Inject
    Backend backend;
    @Inject
    TunnelManager tunnelManager;
    String userIp = "";
    private DataInfo mData;
    @BindView(R.id.this_feature_needs_vpn_tv)
    TextView this_feature_needs_vpn_tv;
    @BindView(R.id.exclude_apps_cardView_cv)
    TextView exclude_apps_cardView_cv;
    static String region = "";
    static String server = "";
    SharedData sharedData;
    Context context;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that backend and tunnelManager are set before
        // onCreateView or onResume read them.
        InjectorProviderKt.getInjector(context).inject(this);
        super.onAttach(context);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vpn, container, false);
        // Views are bound before initView, because initView and setupPulsatingAnimation use the
        // bound fields right away.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }


    /**
     * Moves the prepared tunnel to UP. It relies on the tunnel field that was set in
     * connectWithServerAndMakeTunnelUP.
     */
    @Override
    public void returnCallback() {
        changeStateToUP();
    }

    @OnClick(R.id.exclude_apps_cardView_cv)
    public void excludeAppsClick() {
        // Opens the exclusion screen with no transition. Exclusions saved there are read from
        // DataInfo when the next tunnel is built in updateConfigWithExcludeApps.
        startActivity(new Intent(this.context, ExcludeAppsActivity.class));
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Tunnel created by the latest connect attempt. It is set only in the create callback and read
     * by changeStateToUP and updateConfigWithExcludeApps.
     */
    private Tunnel tunnel = null;
    /**
     * Looping pulse animator. It is started in setupPulsatingAnimation, restarted on disconnect
     * and cancelled on connect.
     */
    private ObjectAnimator scaleDown = null;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs 50 ms later on the main looper and asks the backend for the real state of the
            // last used tunnel. A DOWN tunnel is deleted, which then shows the disconnected UI.
            // Any other state shows the connected UI. If there is no tunnel, only the persisted
            // flag is cleared.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (tunnelManager.getLastUsedTunnel() != null) {
                            Tunnel.State buttonStatus = backend.getState(tunnelManager.getLastUsedTunnel());
                            if (buttonStatus.equals(Tunnel.State.DOWN)) {
                                deleteTunnel(tunnelManager.getLastUsedTunnel(), true);
                            } else {
                                changeConnectStateUI();
                            }
                        } else {
                            sharedData.setBooleanData("vpnActivateStatus", false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 50);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // re-check the VPN state that was saved before the fragment was paused
        try {


            // Runs at once, before the delayed check above, and only when the persisted flag says
            // connected. A missing or DOWN tunnel, or no tun0 interface that is up, resets the UI;
            // otherwise an HTTP probe decides.
            if (sharedData.getBooleanData("vpnActivateStatus")) {
                if (isVPNDisconnected()) {
                    changeToDisconnectStateUI();
                } else {
                    if (!isVPNConnected()) {

                        changeToDisconnectStateUI();
                    } else {
                        CheckInternetStatus task = new CheckInternetStatus();
                        task.execute();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initView(View rootView) {
        // All later dialogs, toasts and DataInfo lookups use this activity context.
        this.context = getActivity();
        sharedData = new SharedData(this.context);
        setupPulsatingAnimation();
        mixPanelHelper = new MixPanelHelper(this.context);
        try {

            Application.Companion.setMLastPause(0);

            mData = DataInfo.getInstance(this.context);
            androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Gson gson = new Gson();
            // Gson returns null for a missing string, so loginModel can end up null, and
            // onClickConnect then ignores taps.
            loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Typeface customThinFont = ResourcesCompat.getFont(this.context, R.font.proxima_nova_bold);
        buttonLocationTitle.setTypeface(customThinFont);



        // Three cases. If no regions are loaded yet, it fetches the IP and regions and sets
        // showRegionsAtEnd so the region reply clicks this button again. If connected, it asks for
        // confirmation first, because switching brings the current tunnel down. Otherwise it opens
        // the picker directly.
        mButtonLocation.setOnClickListener((view) -> {
                if (arrRegions == null) {
                    showRegionsAtEnd = true;
                    if (Constant.isConnectingToInternet(VPNFragment.this.context)) {
                        GetPublicIpTask getPublicIpTask = new GetPublicIpTask();
                        getPublicIpTask.execute("true");
                    } else {
                        callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                    }
                } else if(sharedData.getBooleanData("vpnActivateStatus")) {
                        showServerLocationChangeAlert();
                 }else
                        showServersOptionView();
        });
        // fetch the public IP (and then the regions) when online
        if (Constant.isConnectingToInternet(this.context)) {
            GetPublicIpTask getPublicIpTask = new GetPublicIpTask();
            getPublicIpTask.execute("true");
        } else {
            // Offline with no stored region name leaves nothing to show, so only then is the error
            // raised. A stored name is still displayed by the block below.
            if (TextUtils.isEmpty(DataInfo.getInstance(this.context).getSelectedRegionName())) {
                callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
            }
        }
        // Shows the last saved region straight from DataInfo, before any network reply, so the
        // title and flag are filled while regions load.
        if (!TextUtils.isEmpty(DataInfo.getInstance(this.context).getSelectedRegionName())) {
            buttonLocationTitle.setText(DataInfo.getInstance(this.context).getSelectedRegionName());
            setFlagOnly(DataInfo.getInstance(this.context).getSelectedRegionName());
            mButtonLocation.setVisibility(View.VISIBLE);
        }
        // The "connect_vpn" argument connects on open, but only when no tunnel is up. Otherwise
        // onClickConnect would show the disconnect prompt instead.
        if (getArguments() != null && getArguments().getBoolean("connect_vpn", false)) {
            if (isVPNDisconnected()) {
                onClickConnect();
            }
        }
    }

    /**
     * Counts as disconnected when there is no last used tunnel or its state is DOWN. An exception
     * from the backend falls through to false, so an error counts as not disconnected.
     */
    private boolean isVPNDisconnected() {
        try {
            if (tunnelManager.getLastUsedTunnel() == null) {
                return true;
            } else if (backend.getState(tunnelManager.getLastUsedTunnel()).equals(Tunnel.State.DOWN)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hides the location button while the request runs. The "Fetching Servers..." title and blank
     * flag appear only when tun0 is not up, so a refresh while connected keeps the current country
     * visible.
     */
    private void getRegions(String userIp) {
        if (Constant.isConnectingToInternet(this.context)) {
            if (!isVPNConnected()) {
                buttonLocationTitle.setText("Fetching Servers...");
                setFlagOnly("");
            }


            System.out.println("getRegions");
            mButtonLocation.setVisibility(View.INVISIBLE);
            getRegionAPICall(userIp);
        } else {
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }
    }

    private void getRegionAPICall(String userIp1) {
        DataInfo dataInfo = DataInfo.getInstance(this.context);
        NetworkClient networkClient = new NetworkClient(dataInfo, false);
        // Retrofit enqueue runs the request off the main thread and delivers both callbacks later
        // on the main thread, where they update this fragment's views.
        Call<GetRegionResponse> call = networkClient.createService().getRegion(userIp1);
        call.enqueue(new Callback<GetRegionResponse>() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onResponse(@NonNull Call<GetRegionResponse> call, @NonNull retrofit2.Response<GetRegionResponse> response) {
                try {
                    // On 200 the list is sorted and stored and the button reappears. A pending tap
                    // is then replayed with performClick; because arrRegions is now set, the
                    // listener opens the picker or the change alert instead of fetching again.
                    if (200 == response.code()) {

                        List<GetRegionResponse.RegionDetail> regionDetails = response.body().getResult().getRegions();
                        saveRegionForVIPAndPersonalType(regionDetails);
                        mButtonLocation.setVisibility(View.VISIBLE);
                        if (showRegionsAtEnd) {
                            showRegionsAtEnd = false;
                            mButtonLocation.performClick();
                        }


                    } else if (401 == response.code() || 404 == response.code()) {
                        // 401 and 404 show the same alert. The cast requires the host activity to
                        // be a VPNConnectActivity.
                        Constant.show401Alert((VPNConnectActivity) context);
                    }
                } catch (Exception e) {
                    // A null body, or any other error while reading the reply, lands here. The
                    // pending picker request is dropped and an error dialog is shown unless the
                    // activity is finishing.
                    showRegionsAtEnd = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Error");
                    builder.setMessage("Server Locations couldn’t be found. Please ensure that you are connected to the internet.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

                    if (!((VPNConnectActivity) context).isFinishing()) {
                        //show dialog
                        builder.create().show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetRegionResponse> call, @NonNull Throwable t) {
                // The location button comes back, so a tap can fetch the regions again.
                showRegionsAtEnd = false;
                buttonLocationTitle.setText(DataInfo.getInstance(context).getSelectedRegionName());
                mButtonLocation.setVisibility(View.VISIBLE);
                callAlertBox("Server Locations couldn’t be found. Please ensure that you are connected to the internet.");
            }
        });
    }

    private void saveRegionForVIPAndPersonalType(List<GetRegionResponse.RegionDetail> regionDetails) {
        String selectedRegion = "";
        String selectedRegionName = "";
        DataInfo dataInfo = DataInfo.getInstance(this.context);
        try {
            // Sorts ascending by distance, e.g. distances 7, 3 and 12 become 3, 7 and 12, so index
            // 0 is the nearest region.
            Collections.sort(regionDetails, (lhs, rhs) -> lhs.getDistance().compareTo(rhs.getDistance()));
            // Personal license keeps only regions named India, compared case-insensitively. With
            // several matches the last one becomes the default. With none, the list is empty and
            // the default region code and name are empty strings.
            if ("personal".equalsIgnoreCase(DataInfo.getInstance(this.context).getSelectedLicense())) {
                arrRegions = new ArrayList<>();
                for (int i = 0; i < regionDetails.size(); i++) {
                    if (regionDetails.get(i).getName().equalsIgnoreCase("India")) {
                        arrRegions.add(regionDetails.get(i));
                        selectedRegionName = regionDetails.get(i).getName();
                        selectedRegion = regionDetails.get(i).getRegion();
                    }
                }




            } else {
                // Other licenses keep the whole list. It is the same list object as regionDetails,
                // so inserting at 0 also shifts regionDetails. Example: sorted [Germany, France]
                // becomes [Fastest Server, Germany, France], and the new entry copies Germany's
                // distance, location and region and records Germany as its country.
                arrRegions = regionDetails;
                GetRegionResponse.RegionDetail regionDetail = new GetRegionResponse.RegionDetail();
                regionDetail.setDistance(regionDetails.get(0).getDistance());
                regionDetail.setLocation(regionDetails.get(0).getLocation());
                regionDetail.setName("Fastest Server");
                regionDetail.setFastestServerCountryName(regionDetails.get(0).getName());
                regionDetail.setRegion(regionDetails.get(0).getRegion());
                arrRegions.add(0, regionDetail);
                // Because the list is shared, get(0) here already returns the synthetic entry. The
                // default name is therefore "Fastest Server", and the default region is the
                // nearest region's code.
                selectedRegionName = regionDetails.get(0).getName();
                selectedRegion = regionDetails.get(0).getRegion();

            }

            // no region selected yet, store the default one
            if (TextUtils.isEmpty(dataInfo.getSelectedRegion())) {
                // An existing choice is kept across refreshes; only its title and flag are
                // redrawn. An empty list throws at get(0) in the branch above, and the empty catch
                // leaves the title as it was.
                dataInfo.setSelectedRegion(selectedRegion);
                dataInfo.setSelectedRegionName(selectedRegionName);
                dataInfo.save();
                buttonLocationTitle.setText(selectedRegionName);
                setUpFlagForCode(selectedRegionName);
            } else {
                buttonLocationTitle.setText(dataInfo.getSelectedRegionName());
                setUpFlagForCode(dataInfo.getSelectedRegionName());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Set when the location button is tapped before regions are loaded. It is cleared when the
     * region reply is handled or fails.
     */
    boolean showRegionsAtEnd;
    @SuppressLint("StaticFieldLeak")
    public class GetPublicIpTask extends AsyncTask<String, Void, String> {
        static final String REQUEST_METHOD = "GET";
        static final int READ_TIMEOUT = 15000;
        static final int CONNECTION_TIMEOUT = 15000;
        String callGetRegion = "false";


        @Override
        protected String doInBackground(String... param) {
            callGetRegion = param[0];
            String result = null;
            URL url = null;
            try {
                // All lines are joined without separators, so a one-line reply comes back
                // unchanged. Any IOException makes the task return null.
                url = new URL(Constant.publicIpUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(REQUEST_METHOD);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.connect();

                InputStreamReader reader = new InputStreamReader(conn.getInputStream());
                BufferedReader buffer = new BufferedReader(reader);
                StringBuilder stringBuilder = new StringBuilder();

                String line = "";
                // Read the response body
                while ((line = buffer.readLine()) != null) {
                    stringBuilder.append(line);
                }
                buffer.close();
                reader.close();
                return stringBuilder.toString();
            }catch (IOException e){
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // A non-null result is saved as "public_ip" and, if requested, used for the region
            // call. A null result always fetches regions, whatever the parameter, using the last
            // saved IP or the fixed default when none is saved.
            if (response != null) {
                if (callGetRegion.equalsIgnoreCase("true")) {
                    sharedData.setStringData("public_ip", response);
                    getRegions(response);
                }
            } else {
                String defaultIP = sharedData.getStringDataWithDefault("public_ip"
                                                                                , "203.0.113.54");
                getRegions(defaultIP);
            }
        }
    }

    public void callMainFromVPN() {
        // Starts MainActivity with no transition and finishes the host activity.
        startActivity(new Intent(VPNFragment.this.context, MainActivity.class));
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();
    }

    private void setupPulsatingAnimation() {
        // Scales the pulse view to 1.2 times over 700 ms and back in reverse mode, repeating
        // forever. The animator must exist before onResume, which may call
        // changeToDisconnectStateUI and restart it.
        PropertyValuesHolder scaleXValue = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleYValue = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse, scaleXValue, scaleYValue);
        scaleDown.setDuration(700);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
        scaleDown.start();
    }

    private static int VPNConnectionRetryCount = 0;

    private void showServerLocationChangeAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VPNFragment.this.context);
        builder.setTitle("Change Server Location?");
        builder.setMessage("This will disconnect the current VPN connection.");
        builder.setNegativeButton(android.R.string.no, null);
        // On yes, it logs the disconnect with the current server name and brings the last used
        // tunnel down; the UI resets once the tunnel is deleted. It then opens the picker. The new
        // region only takes effect on the next connect tap.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mixPanelHelper.sendIncrement("# VPN Disconnected");
                try {
                    JSONObject State = new JSONObject();
                    State.put("VPN Location", getServerName());
                    mixPanelHelper.sendAnalytics("VPN Disconnected", State);
                } catch (Exception ex) {
                }

                    Tunnel tunnel = VPNFragment.this.tunnelManager.getLastUsedTunnel();
                    changeStateToDown(tunnel);
                    connect_vpn_circle_imageAnim_iv.setClickable(true);
                    showServersOptionView();
            }
        });
        builder.show();
    }

    /**
     * With no parsed login model this does nothing. If the last used tunnel is UP, a tap leads to
     * the disconnect prompt. Otherwise the button is made unclickable to block repeat taps, a key
     * pair is obtained and the connect flow starts. Every early exit and the exception path make
     * it clickable again.
     */
    private void onClickConnect() {
        if (loginModel != null) {
            try {
                if (tunnelManager.getLastUsedTunnel() != null) {
                    Tunnel.State buttonStatus = backend.getState(tunnelManager.getLastUsedTunnel());
                    if (buttonStatus.equals(Tunnel.State.UP)) {
                        // call the disconnect pop up
                        showDisconnectAlert();
                    } else {
                        connect_vpn_circle_imageAnim_iv.setClickable(false);
                        // call the VPN connect API call, public and private key will be generated if required
                        String[] keyPair = generatePublicAndPrivateKey();
                        if (Constant.isConnectingToInternet(this.context)) {
                            if (!TextUtils.isEmpty(keyPair[0])) {
                                callVPNConnectAPI(keyPair[0], keyPair[1]);
                            } else {
                                connect_vpn_circle_imageAnim_iv.setClickable(true);
                            }
                        } else {
                            connect_vpn_circle_imageAnim_iv.setClickable(true);
                            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                        }
                    }
                } else {
                    connect_vpn_circle_imageAnim_iv.setClickable(false);
                    // call the VPN connect API call
                    String[] keyPair = generatePublicAndPrivateKey();
                    if (Constant.isConnectingToInternet(this.context)) {
                        if (!TextUtils.isEmpty(keyPair[0])) {
                            callVPNConnectAPI(keyPair[0], keyPair[1]);
                        } else {
                            connect_vpn_circle_imageAnim_iv.setClickable(true);
                        }
                    } else {
                        connect_vpn_circle_imageAnim_iv.setClickable(true);
                        callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
                connect_vpn_circle_imageAnim_iv.setClickable(true);
            }
        }
    }

    /**
     * Returns {public, private} as Base64 strings. A new pair is made and saved when no public key
     * is stored, when the stored pair is more than 10 minutes old, or when the private key is
     * missing; otherwise the stored pair is reused.
     */
    private String[] generatePublicAndPrivateKey() {
        String[] keyPairForAPI;
        //Instantiate
        DataInfo mData;
        mData = DataInfo.getInstance(getActivity());

        // check and generate public key
        if (TextUtils.isEmpty(mData.getPublicKey())) {
            System.out.println("generatePublicAndPrivateKey generatingnew");
            keyPairForAPI = generateAndSaveNewPublicPairKey();
        } else if (isTimeToGeneratePublicKey()) {
            System.out.println("generatePublicAndPrivateKey generatingnew");
            keyPairForAPI = generateAndSaveNewPublicPairKey();
        } else {
            System.out.println("generatePublicAndPrivateKey sending same");
            if (!TextUtils.isEmpty(mData.getPublicKey())
                    && !TextUtils.isEmpty(mData.getPrivateKey())) {
                String publicKey = mData.getPublicKey();
                String privateKey = mData.getPrivateKey();
                keyPairForAPI = new String[]{publicKey, privateKey};
            } else {
                keyPairForAPI = generateAndSaveNewPublicPairKey();
            }
        }
        return keyPairForAPI;
    }

    private void removeConfigFromPreference() {

        // Storage
        Map<String, String> configMap;
        //Instantiate
        DataInfo mData;
        mData = DataInfo.getInstance(getActivity());

        // Drops the cached server config of the selected region, so the next connect to that
        // region calls the connect API again.
        configMap = Constant.getServerConfigFromPreference(getActivity());
        configMap.remove(mData.getSelectedRegion());
        Constant.saveServerConfigToPreference(configMap, getActivity());
    }

    private void storeConfigToPreference(VPNConnectResponse.Result result) {


        // Storage
        Map<String, String> configMap;
        //Instantiate
        DataInfo mData;
        mData = DataInfo.getInstance(getActivity());

        // The time stamp and region name are stored inside the JSON value. isConnectAPICallRequire
        // later passes that value to Constant.isLastConnectAPITimeExceedForRegion.
        result.setTimeStamp(System.currentTimeMillis());
        result.setCountryName(mData.getSelectedRegionName());

        configMap = Constant.getServerConfigFromPreference(getActivity());
        configMap.put(mData.getSelectedRegion(), JsonUtil.toJson(result));
        Constant.saveServerConfigToPreference(configMap, getActivity());
    }

    //Generate public pair key
    String[] generateAndSaveNewPublicPairKey() {
        //Instantiate
        DataInfo mData;
        mData = DataInfo.getInstance(getActivity());
        // Makes one new key pair. The returned array and the values saved in DataInfo hold the
        // same Base64 strings, and the saved generation time starts the 10 minute reuse window.
        KeyPair keyPair = new KeyPair();
        String[] keys = new String[]{keyPair.getPublicKey().toBase64(), keyPair.getPrivateKey().toBase64()};
        mData.setPublicKey(keyPair.getPublicKey().toBase64());
        mData.setPrivateKey(keyPair.getPrivateKey().toBase64());
        mData.setPublicKeyGenerationTime(System.currentTimeMillis());
        mData.save();
        return keys;
    }

    boolean isTimeToGeneratePublicKey() {
        //Instantiate
        DataInfo mData;
        mData = DataInfo.getInstance(getActivity());
        long saveTimeStamp = mData.getPublicKeyGenerationTime();
        long nowTimeStamp = System.currentTimeMillis();

        // Age in minutes since key generation. Example: stored 1,000,000 ms and now 1,660,000 ms
        // gives 660 seconds, which is 11 minutes, so the result is true. Exactly 600,000 ms later
        // gives 10.0, which is not above 10, so the result is false.
        float diffInSeconds = (nowTimeStamp - saveTimeStamp) / 1000.0f;
        float diffInMinutes = diffInSeconds / 60.0f;
        System.out.println("mins:- " + String.valueOf(diffInMinutes));


        // Expired after 10 minutes once generate
        if (diffInMinutes > 10) {
            return true;
        }
        return false;
    }

    private boolean isConnectAPICallRequire(String selectedRegionCode) {
        // Storage
        Map<String, String> configMap;
        configMap = Constant.getServerConfigFromPreference(getActivity());

        // Check for connectAPI call required or not
        boolean isConnectAPICallRequire = true;
        // Cache keys are compared with the region code case-insensitively. The API call is skipped
        // only when a matching entry is reported as not expired. With no matching entry, or an
        // empty cache, the result stays true.
        for (Map.Entry<String, String> entry : configMap.entrySet()) {
            if (selectedRegionCode.equalsIgnoreCase(entry.getKey())) {
                // check time expire or not
                if (!Constant.isLastConnectAPITimeExceedForRegion(entry.getValue())) {
                    isConnectAPICallRequire = false;
                }
            }
        }
        return isConnectAPICallRequire;
    }

    private void callVPNConnectAPI(String publicKey, String privateKey) {
        //Instantiate
        DataInfo mData;
        mData = DataInfo.getInstance(this.context);

        // Progress is shown first. Each path below either hands off to a flow that later stops it,
        // or stops it here.
        Constant.startProgress(this.context,"Connecting...");

        if (!TextUtils.isEmpty(mData.getSelectedRegion())) {
            String[] keyPair = new String[3];
            keyPair[0] = publicKey;
            keyPair[1] = mData.getSelectedRegion();
            keyPair[2] = privateKey;

            if (isConnectAPICallRequire(mData.getSelectedRegion())) {
                connectAPICall(keyPair[0], mData.getSelectedRegion(), keyPair[2]);
            } else {
                // Cached path: the previous tunnel is deleted, and isFromSavedProfile marks that a
                // failure should drop this cache entry. The saved reply is then rebuilt into a
                // tunnel using the private key passed in.
                deleteLastCreatedTunnelFirst();
                isFromSavedProfile = true;
                VPNConnectResponse.Result resultResponse = JsonUtil.toModel(Constant.getServerConfigFromPreference(getActivity()).get(mData.getSelectedRegion()), VPNConnectResponse.Result.class);
                connectWithServerAndMakeTunnelUP(resultResponse, privateKey, true);
            }
        } else {
            // No selected region yet, for example because regions never loaded, so there is
            // nothing to connect to.
            Constant.stopProgress(this.context);
            callAlertBox("Regions are not available");
            connect_vpn_circle_imageAnim_iv.setClickable(true);
        }
    }

    void connectAPICall(String publicKey, String region, String privateKey) {
        try {
            DataInfo dataInfo = DataInfo.getInstance(this.context);
            // Sends a "connect" request carrying the public key and region code. The private key
            // is not part of the request and only goes into the local tunnel config.
            VPNConnectRequest.Params param = new VPNConnectRequest.Params(publicKey, region);
            VPNConnectRequest vpnConnectRequest = new VPNConnectRequest("1231123", param, "connect", "2.0");
            // Call an API
            NetworkClient networkClient = new NetworkClient(dataInfo, false);
            Call<VPNConnectResponse> call = networkClient.createService().connectVPN(vpnConnectRequest);

            call.enqueue(new Callback<VPNConnectResponse>() {
                @Override
                public void onResponse(Call<VPNConnectResponse> call, Response<VPNConnectResponse> response) {

                    if (null != response) {
                        if (401 == response.code() || 404 == response.code()) {
                            Constant.show401Alert((VPNConnectActivity) context);
                        } else if (200 == response.code()) {
                            // On 200 the old tunnel is deleted and the new tunnel is built. The
                            // reply is cached only after that call returns. A null result or an
                            // empty private key skips both steps.
                            deleteLastCreatedTunnelFirst();
                            if (response.body().getResult() != null && !TextUtils.isEmpty(privateKey)) {
                                connectWithServerAndMakeTunnelUP(response.body().getResult(), privateKey,false);
                                storeConfigToPreference(response.body().getResult());
                            } else {
                                Constant.stopProgress(context);
                                connect_vpn_circle_imageAnim_iv.setClickable(true);
                                Toast.makeText(getActivity(), "Something went wrong while making connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Constant.stopProgress(context);
                            connect_vpn_circle_imageAnim_iv.setClickable(true);
                            Toast.makeText(getActivity(), "Something went wrong while making connection", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        connect_vpn_circle_imageAnim_iv.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Call<VPNConnectResponse> call, Throwable t) {
                    Constant.stopProgress(context);
                    connect_vpn_circle_imageAnim_iv.setClickable(true);
                    callAlertBox("Wrong username or password. Please try again.");
                }
            });
        } catch (Exception ex) {
            // Any exception while building or sending the request is shown as an alert with its
            // message, and the button becomes clickable again.
            ex.printStackTrace();
            Constant.stopProgress(context);
            connect_vpn_circle_imageAnim_iv.setClickable(true);
            callAlertBox(ex.getMessage());
        }
    }

    private void showLocalNotificationWithError(String vpnConnectionError) {
        Constant.showLocalNotification("Connection Failed", vpnConnectionError, getActivity().getApplicationContext());
    }

    private transient static List<String> mPathsegments;
    boolean isFromSavedProfile = false;

    void connectWithServerAndMakeTunnelUP(VPNConnectResponse.Result result, String privateKey, boolean isFromSavedProfile) {
        this.isFromSavedProfile = isFromSavedProfile;
        String configText = "[Interface]" + "\n" +
                "Address" + " = " + TextUtils.join(",", result.getConfig().getInterfaceResponse().getAddressList()) + "\n" +
                "PrivateKey" + " = " + privateKey + "\n" +
                "DNS" + " = " + TextUtils.join(",", result.getConfig().getInterfaceResponse().getDnsList()) + "\n" +
                "\n" +
                "[Peer]" + "\n" +
                "PublicKey" + " = " + result.getConfig().getPeersList().get(0).getPublicKey() + "\n" +
                "AllowedIPs" + " = " + TextUtils.join(",", result.getConfig().getPeersList().get(0).getAllowedIPs()) + "\n" +
                "Endpoint" + " = " + result.getConfig().getPeersList().get(0).getEndPoint() + "\n" +
                "PersistentKeepalive" + " = " + result.getConfig().getPeersList().get(0).getPersistentKeepAlive();

        Config config = null;
        try {

            // The text is parsed as UTF-8. Malformed values raise BadConfigException, which is
            // handled below.
            config = Config.Companion.parse(new ByteArrayInputStream(configText.getBytes(StandardCharsets.UTF_8)));

            // The tunnel is always named "MightyGuard". On success it is kept in the field,
            // excluded apps are merged into its config and VPN permission is requested. If no
            // tunnel comes back and the config came from the cache, that cache entry is removed so
            // the next tap asks the server again.
            tunnelManager.create("MightyGuard", config).whenComplete((tunnel, throwable) -> {
                if (tunnel == null) {
                    if (isFromSavedProfile) {
                        removeConfigFromPreference();
                    }
                    connect_vpn_circle_imageAnim_iv.setClickable(true);
                    Constant.stopProgress(context);
                    Toast.makeText(context, "Error while creating tunnel", Toast.LENGTH_LONG).show();
                } else {
                    System.out.println("tunnel setTunnelState");
                    this.tunnel = tunnel;
                    updateConfigWithExcludeApps();
                    //call CONNECT permission
                    checkPermission();
                }
                if (throwable != null) {
                    Toast.makeText(context, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    connect_vpn_circle_imageAnim_iv.setClickable(true);
                    Constant.stopProgress(context);
                }
            });

        } catch ( BadConfigException | IOException e) {
            e.printStackTrace();
            Constant.stopProgress(context);
            connect_vpn_circle_imageAnim_iv.setClickable(true);
        } finally {
            Constant.stopProgress(context);
            connect_vpn_circle_imageAnim_iv.setClickable(true);
        }
    }

    void updateConfigWithExcludeApps() {
        DataInfo mData;
        mData = DataInfo.getInstance(getActivity());
        // Each disallowed app is removed before being added back, so none is listed twice. With no
        // disallowed apps, the config is left as created.
        Config config = tunnel.getConfig();
        if (config != null) {
            if (mData.getDisallowedApps().size() > 0) {
                config.getInterfaze().getExcludedApplications().removeAll(mData.getDisallowedApps());
                config.getInterfaze().getExcludedApplications().addAll(mData.getDisallowedApps());
                System.out.println("config exclude app list:- " + config.getInterfaze().getExcludedApplications());
                tunnel.setConfig(config);
            }
        }
    }

    private void checkPermission() {
        // Both onActivityResult, for REQUEST_CODE_VPN_PERMISSION, and returnCallback continue with
        // changeStateToUP on this same tunnel field.
        checkRunTimePermission(tunnel, true);
    }

    @Override
    public void onConfirmOK() {
    }

    private void showDisconnectAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("Disconnect VPN?");
        builder.setNegativeButton(android.R.string.no, null);
        // On yes, it logs the disconnect with the server name and then brings the last used tunnel
        // down. The UI resets only after the tunnel is deleted in that completion chain.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mixPanelHelper.sendIncrement("# VPN Disconnected");
                try {
                    JSONObject State = new JSONObject();
                    State.put("VPN Location", getServerName());
                    mixPanelHelper.sendAnalytics("VPN Disconnected", State);
                } catch (Exception ex) {
                }

                Tunnel tunnel = VPNFragment.this.tunnelManager.getLastUsedTunnel();
                changeStateToDown(tunnel);
                connect_vpn_circle_imageAnim_iv.setClickable(true);
            }
        });
        builder.show();
    }

    private void changeStateToDown(Tunnel tunnel) {
        try {
            // Sets the tunnel DOWN through tunnelManager. If that completes without error, the
            // tunnel is deleted and the disconnected UI is shown. An error is shown as a short
            // toast and the tunnel is kept.
            CompletableFuture<Tunnel.State> tunnelState = tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN);
            tunnelState.whenComplete((state, throwable) -> {
                if (throwable == null) {
                    deleteTunnel(tunnel, true);
                } else {
                    Toast.makeText(getActivity(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteLastCreatedTunnelFirst() {
        // Makes room for a new tunnel by deleting the first tunnel in the manager's list, if there
        // is one, without touching the UI. Only that one tunnel is removed.
        CompletableFuture<ObservableSortedKeyedList<String, Tunnel>> tunnelsFuture = tunnelManager.getTunnels();
        tunnelsFuture.thenAccept(new Consumer<ObservableSortedKeyedList<String, Tunnel>>() {
            @Override
            public void accept(ObservableSortedKeyedList<String, Tunnel> tunnels) {
                int size = tunnels.size();
                if (size > 0) {
                    Tunnel tunnel = tunnels.get(0);
                    deleteTunnel(tunnel, false);
                }
            }
        });
    }

    private void deleteTunnel(Tunnel tunnel, boolean showDisconnectUi) {
        List<Tunnel> tunnnelList = new ArrayList<>();
        tunnnelList.add(tunnel);
        // Wraps the tunnel in a one-item list for streamForDeletion, waits on all returned futures
        // with allOf, and maps success to the array length. deletedCount is the number of futures
        // returned for that one tunnel.
        CompletableFuture<Void>[] tunnelDeletionCompletableFutureArray = KotlinCompanions.streamForDeletion(tunnnelList);
        CompletableFuture<Integer> deleted = CompletableFuture.allOf(tunnelDeletionCompletableFutureArray).thenApply(x -> tunnelDeletionCompletableFutureArray.length);
        deleted.whenComplete((deletedCount, throwable) -> onTunnelDeletionFinished(deletedCount, throwable, showDisconnectUi));
    }

    private void onTunnelDeletionFinished(final Integer deletedCount, final Throwable throwable, boolean showDisconnectUi) {
        // Only a successful deletion that was requested with showDisconnectUi changes the UI;
        // deletedCount is not used.
        if (throwable == null && showDisconnectUi) {
            changeToDisconnectStateUI();
        }
    }



    private void changeStateToUP() {
        Constant.startProgress(context,"Connecting...");
        // Uses the tunnel from the last create. Once the state change completes, a connectivity
        // probe decides between connected and failed. If setting UP fails, the tunnel is deleted
        // and the disconnected UI is shown.
        CompletableFuture<Tunnel.State> tunnelState = tunnelManager.setTunnelState(tunnel, Tunnel.State.UP);
        tunnelState.whenComplete((state, throwable) -> {
            if (throwable == null) {
                CheckInternetStatus task = new CheckInternetStatus();
                task.execute();
            } else {
               deleteTunnel(tunnel, true);
            }
        });
    }

    private void changeToDisconnectStateUI() {
        // Resets all disconnected markers together: vpnActivateStatus and connectedForReboot
        // become false, the button is clickable with the off image, the notice is shown, progress
        // stops and the pulse restarts.
        mButtonLocation.setVisibility(View.VISIBLE);
        sharedData.setBooleanData("vpnActivateStatus", false);
        vpn_connect_status_tv.setText("Tap to Connect VPN");
        connect_vpn_circle_imageAnim_iv.setClickable(true);
        connect_vpn_circle_imageAnim_iv.setImageResource(R.drawable.all_vpn_off);
        this_feature_needs_vpn_tv.setVisibility(View.VISIBLE);
        Constant.stopProgress(this.context);

        // update connection status into local db
        DataInfo dataInfo = DataInfo.getInstance(this.context);
        dataInfo.setConnectedForReboot(false);
        dataInfo.save();

        this.scaleDown.start();
        // mData was fetched with DataInfo.getInstance in initView, so the flag follows the current
        // selection.
        setUpFlagForCode(mData.getSelectedRegionName());

    }

    private void changeConnectStateUI() {
        // Mirror of changeToDisconnectStateUI: vpnActivateStatus and connectedForReboot become
        // true, the on image is shown, the pulse stops and the notice is hidden.
        Constant.stopProgress(this.context);
        vpn_connect_status_tv.setText("VPN is Connected");

        sharedData.setBooleanData("vpnActivateStatus", true);
        connect_vpn_circle_imageAnim_iv.setImageResource(R.drawable.all_vpn_on);
        connect_vpn_circle_imageAnim_iv.setClickable(true);
        this.scaleDown.cancel();
        this_feature_needs_vpn_tv.setVisibility(View.INVISIBLE);
        DataInfo dataInfo = DataInfo.getInstance(getActivity());
        dataInfo.setCurrentIP(server);
        // update connection status into local db
        dataInfo.setConnectedForReboot(true);
        dataInfo.save();
        setUpFlagForCode(mData.getSelectedRegionName());
        try {

            // The first connect date is written only while the stored value is empty, so it is set
            // once; the last connect date is updated on every connect.
            if (TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_vpn_open_date"))) {
                sharedData.setStringData("first_vpn_open_date", mixPanelHelper.getCurrentDate());
                mixPanelHelper.setUserProperty("First Connect VPN", mixPanelHelper.getCurrentDate());
            }
            mixPanelHelper.setUserProperty("Last Connect VPN", mixPanelHelper.getCurrentDate());

        } catch (Exception ex) {
        }
    }

    //checks for VPN interface connected or not.
    private boolean isVPNConnected() {
        // Collects the names of interfaces that are up and looks for exactly "tun0". An exception
        // while listing leaves the list empty, so the result is false; a tunnel under any other
        // interface name is not seen.
        List<String> interfaceNames = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    interfaceNames.add(intf.getName());
                }
            }
        } catch (Exception ex) {
        }
        return interfaceNames.contains("tun0");
    }

    OptionsPickerView pvOptions;

    void showServersOptionView() {
        // Picker rows follow arrRegions order, so the chosen index maps straight back to
        // arrRegions. A null arrRegions is caught and gives an empty picker. Choosing a row only
        // saves the region; it does not reconnect.
        ArrayList<String> options1Items = new ArrayList<>();
        try {
            for (int i = 0; i < arrRegions.size(); i++) {
                options1Items.add(arrRegions.get(i).getName());
            }
        } catch (Exception ex) {
        }
        //pickerview
        Typeface customThinFont = ResourcesCompat.getFont(this.context, R.font.proxima_nova_regular);
        pvOptions = new OptionsPickerBuilder(this.context, (options1, option2, options3, v) -> {
            // options1 is the index of the selected region
            try {
                String selectedRegionName = arrRegions.get(options1).getName();
                DataInfo dataInfo = DataInfo.getInstance(VPNFragment.this.context);
                dataInfo.setSelectedRegion(arrRegions.get(options1).getRegion());
                dataInfo.setSelectedRegionName(selectedRegionName);
                buttonLocationTitle.setText(selectedRegionName);
                setUpFlagForCode(selectedRegionName);
                dataInfo.save();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        })

                .setSubmitText("Done")
                .setCancelText("Cancel")
                .setSubmitColor(Color.rgb(0, 212, 165))
                .setCancelColor(Color.rgb(0, 212, 165))
                .setTitleBgColor(Color.rgb(245, 245, 245))
                .setBgColor(Color.rgb(245, 245, 245))
                .setTypeface(customThinFont)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items);//Add data
        pvOptions.show();
    }

    public void setUpFlagForCode(String selectedRegionName) {

        // Finds entries whose name matches case-insensitively. While tun0 is up, the synthetic
        // "Fastest Server" entry is shown under its real country, e.g. title and flag "Germany".
        // While not connected it stays "Fastest Server", which matches no flag.
        if (arrRegions != null && arrRegions.size() > 0) {
            for (int i = 0; i < arrRegions.size(); i++) {
                try {


                    if (selectedRegionName.equalsIgnoreCase(arrRegions.get(i).getName())) {
                        if (isVPNConnected()) {

                              if (arrRegions.get(i).getName().equalsIgnoreCase("Fastest Server")) {

                                String fastestServerCountryName = arrRegions.get(i).getFastestServerCountryName();
                                buttonLocationTitle.setText(fastestServerCountryName);
                                setFlagOnly(fastestServerCountryName);
                            } else {
                                String name = arrRegions.get(i).getName();
                                buttonLocationTitle.setText(name);
                                setFlagOnly(name);
                            }
                        } else {
                            String name = arrRegions.get(i).getName();
                            buttonLocationTitle.setText(name);
                            setFlagOnly(name);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private String getServerName() {

        // Uses the same lookup as setUpFlagForCode but returns the name for analytics. With no
        // regions loaded, no match, or an error, it falls back to the stored region name.
        if (arrRegions != null && arrRegions.size() > 0) {
            for (int i = 0; i < arrRegions.size(); i++) {
                try {


                    if (mData.getSelectedRegionName().equalsIgnoreCase(arrRegions.get(i).getName())) {
                        if (isVPNConnected()) {
                            if (arrRegions.get(i).getName().equalsIgnoreCase("Fastest Server")) {
                                return arrRegions.get(i).getFastestServerCountryName();
                            } else {
                                return arrRegions.get(i).getName();
                            }
                        } else {
                            return arrRegions.get(i).getName();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return mData.getSelectedRegionName();
                }
            }
        }
        return mData.getSelectedRegionName();
    }

    void setFlagOnly(String countryName) {
        // Names are matched case-insensitively. US East and US West share one flag, and an empty
        // or unknown name clears the image while the view stays visible.
        countryFlag.setVisibility(View.VISIBLE);
        if (countryName.equalsIgnoreCase("Australia")) {
            countryFlag.setImageResource(R.drawable.australia);

        } else if (countryName.equalsIgnoreCase("Germany")) {
            countryFlag.setImageResource(R.drawable.germany);

        } else if (countryName.equalsIgnoreCase("France")) {
            countryFlag.setImageResource(R.drawable.france);

        } else if (countryName.equalsIgnoreCase("UK")) {
            countryFlag.setImageResource(R.drawable.united_kingdom);
        } else if (countryName.equalsIgnoreCase("India")) {
            countryFlag.setImageResource(R.drawable.india);

        } else if (countryName.equalsIgnoreCase("Singapore")) {
            countryFlag.setImageResource(R.drawable.singapore);
        } else if (countryName.equalsIgnoreCase("US East")) {
            countryFlag.setImageResource(R.drawable.usa);
        } else if (countryName.equalsIgnoreCase("US West")) {
            countryFlag.setImageResource(R.drawable.usa);
        } else if (countryName.equals("")) {
            countryFlag.setImageDrawable(null);
        } else {
            countryFlag.setImageDrawable(null);
        }
    }

    private void callAlertBox(String message) {
        // Shows a cancelable error dialog with the given message.
        AlertBoxDialog dialog = new AlertBoxDialog(this.context, "Error", message);
        dialog.setCancelable(true);
        dialog.show();
    }

    //check connected internet status
    @SuppressLint("StaticFieldLeak")
    public class CheckInternetStatus extends AsyncTask<String, Void, Boolean> {
        /**
         * Probes Constant.connectivityCheckUrl with 2 second timeouts. The result is true only for
         * HTTP 200; any IOException, including a timeout, gives false.
         */
        static final String REQUEST_METHOD = "GET";
        static final int READ_TIMEOUT = 2000;
        static final int CONNECTION_TIMEOUT = 2000;

        @Override
        protected Boolean doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            boolean result = false;
            try {
                URL url = new URL(Constant.connectivityCheckUrl);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod(REQUEST_METHOD);
                urlConnection.setReadTimeout(READ_TIMEOUT);
                urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);

                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    result = true;
                }
                // For error status codes getInputStream throws IOException, which is caught with
                // the result already false. The finally block always disconnects.
                InputStream is = urlConnection.getInputStream();
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                // Success logs a connect event with the server name and shows the connected UI.
                mixPanelHelper.sendIncrement("# VPN Connected");
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("VPN Location", getServerName());
                    mixPanelHelper.sendAnalytics("VPN Connected", properties);
                } catch (Exception ex) {
                }

                changeConnectStateUI();

            } else {

                // Failure undoes the attempt. It logs the failure, brings the last used tunnel
                // down, drops the cached config if that is where it came from, and resets the UI.
                // If the fragment is still attached, it also warns with a toast and a local
                // notification.
                mixPanelHelper.sendIncrement("# VPN Failed");
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("VPN Location", getServerName());
                    mixPanelHelper.sendAnalytics("VPN Failed", properties);
                } catch (Exception ex) {
                }
                Tunnel tunnel = VPNFragment.this.tunnelManager.getLastUsedTunnel();
                changeStateToDown(tunnel);
                if (isFromSavedProfile) {
                    removeConfigFromPreference();
                }
                changeToDisconnectStateUI();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Connection Failed. " + getActivity().getString(R.string.vpnConnectionError), Toast.LENGTH_LONG).show();
                    showLocalNotificationWithError(getString(R.string.vpnConnectionError));
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK and "isChanged" true reconnects through onClickConnect. If
        // a tunnel is UP, that shows the disconnect prompt instead.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK
                && data.getBooleanExtra("isChanged", false)) {
            onClickConnect();
        }
        // The VPN permission result either continues to changeStateToUP or, on refusal, makes the
        // button clickable again.
        if(requestCode == REQUEST_CODE_VPN_PERMISSION){
            if(resultCode == Activity.RESULT_OK){
                changeStateToUP();
            }else {
                connect_vpn_circle_imageAnim_iv.setClickable(true);
            }
        }
        System.out.println("calling   onActivityResult");
    }

    @Override
    public void onConfirmCancel() {
    }

    /**
     * Tunnel selection changes are ignored here; this screen always works from the manager's last
     * used tunnel.
     */
    @Override
    public void onSelectedTunnelChanged(Tunnel oldTunnel, Tunnel newTunnel) {
    }
}
