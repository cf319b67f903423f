/*
 * Checks the permissions up front; if any are missing, it stores the callback in a static field
 * and starts this activity with the tips and the full permission list. The activity shows the
 * tips, asks for every listed permission once, splits the results into granted and denied lists,
 * hands them to the stored callback and finishes. Only one request can be pending at a time,
 * because a second launch overwrites the stored callback.
 */
package com.obraren.tool.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限引导页：展示申请原因，再申请权限，结果交给回调
 */
public class PermissionGuideActivity extends AppCompatActivity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1001;

    /**
     * Static so it carries over from requestWithGuide to onRequestPermissionsResult in the new
     * activity; it is cleared once delivered.
     */
    private static PermissionCallback sCallback;

    public interface PermissionCallback {
        void onPermissionResult(boolean granted, List<String> grantedList, List<String> deniedList);
    }

    public static void launch(AppCompatActivity activity, String tips, PermissionCallback callback, String... permissions) {
        // AppCompatActivity is a FragmentActivity, so this simply forwards.
        requestWithGuide(activity, tips, callback, permissions);
    }

    public static void requestWithGuide(FragmentActivity activity, String tips, PermissionCallback callback, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // For example, with CAMERA granted and RECORD_AUDIO not, granted is [CAMERA] and
            // denied is [RECORD_AUDIO], so the guide screen opens.
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // With nothing missing, including an empty permissions array, the callback runs
            // synchronously with true and no screen is shown.
            callback.onPermissionResult(true, granted, denied);
            return;
        }
        sCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        // The full list is requested again, not just the denied entries, so entries already
        // granted come back as granted.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipsView = new TextView(this);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tipsView);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // The savedInstanceState check stops a recreated activity, for example after rotation,
        // from asking a second time.
        if (savedInstanceState == null && permissions != null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // An entry with no matching grant result counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The field is cleared before the call, so a callback that starts a new request keeps its
        // own stored callback.
        PermissionCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onPermissionResult(denied.isEmpty(), granted, denied);
        }
        // Finishes whether or not a callback was waiting.
        finish();
    }
}
