/*
 * Checks PermissionGrantor with a listener and two permissions: the one already granted is
 * answered at once, only the other is requested from the platform, and the platform's answer to
 * that request goes back to the same listener.
 */
package com.ralmenix.quick.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.ralmenix.community.factory.CFTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ScanerActivity's call form (listener first): granted permissions answer at once, the rest are
 * requested and the platform's answer reaches the listener that asked, per permission.
 */
@RunWith(CFTestRunner.class)
public class PermissionGrantorTest {

    @Test
    public void requestsOnlyMissingAndRoutesResultToListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // VIBRATE is granted beforehand, so it should be answered without a request and only
        // CAMERA should be asked for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        PermissionGrantor grantor = PermissionGrantor.with(activity).build();
        List<String> events = new ArrayList<>();

        grantor.handlePermissions(new PermissionsGrantListener() {
            @Override
            public void onPermissionsGrantSuccess(String permission) {
                events.add("ok " + permission);
            }

            @Override
            public void onPermissionGrantFailed(String permission) {
                events.add("no " + permission);
            }
        }, Permission.viberate(), Permission.camera());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A one-element array shows the granted permission was left out of the request.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The request code from the recorded request is passed back, so the grantor can match the
        // answer to the listener that asked.
        grantor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The order shows the immediate grant came before the routed denial.
        assertEquals("[ok " + Manifest.permission.VIBRATE + ", no " + Manifest.permission.CAMERA + "]", events.toString());
    }
}
