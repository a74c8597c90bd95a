package com.dorverex.mightyguard.view.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.model.apimodels.LostDeviceDTO;
import com.dorverex.mightyguard.service.LocationFetchingIntentService;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo with the front camera, over the lock screen and without a preview. For a wrong PIN
 * ("pin") the photo is kept in MightyGuard/ on the external storage and LocationFetchingIntentService
 * adds it, with where it was taken, to the intruder list; for the anti-theft snapshot ("FCM") it is
 * sent to the server.
 */
public class ShowCameraOnLockedScreenActivity extends AppCompatActivity {
    private Camera camera;
    private String comesFrom;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        comesFrom = getIntent().getStringExtra("comesFrom");
        try {
            camera = Camera.open(frontCameraId());
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, (data, taken) -> onPictureTaken(data));
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    void onPictureTaken(byte[] data) {
        releaseCamera();
        String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "MightyGuard");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, imageFileName))) {
                out.write(data == null ? new byte[0] : data);
            }
            if ("pin".equalsIgnoreCase(comesFrom)) {
                Intent intent = new Intent(this, LocationFetchingIntentService.class);
                intent.putExtra("imageFileName", imageFileName);
                intent.putExtra("comesFrom", comesFrom);
                ContextCompat.startForegroundService(this, intent);
            } else {
                LostDeviceDTO lostDeviceDTO = new LostDeviceDTO();
                String deviceId = new SharedData(this).getStringData("deviceServerID");
                lostDeviceDTO.setLostDeviceId(deviceId == null ? 0 : Integer.parseInt(deviceId));
                lostDeviceDTO.setReportingdate(Constant.getCurrentDateTime());
                lostDeviceDTO.setImage(imageFileName);
                lostDeviceDTO.setImageData(Base64.encodeToString(data == null ? new byte[0] : data, Base64.NO_WRAP));
                new Thread(() -> new ApiCallHelperClass().userAuthenticate(lostDeviceDTO, "cameraView")).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @SuppressWarnings("deprecation")
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
