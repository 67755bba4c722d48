package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Matisse photo picker (com.zhihu.android:matisse is not served by Maven
 * Central). The pick is handed on to the platform: ACTION_GET_CONTENT for images, offered together
 * with ACTION_IMAGE_CAPTURE when capture is on. obtainPathResult turns the answer into file paths:
 * picked content is copied into the app's cache, a captured photo is read from the file the camera
 * wrote.
 */
public final class Matisse {

    private static Context sContext;
    private static File sPendingCapture;

    private final Activity mActivity;
    private final Fragment mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        sContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode) {
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            mFragment.startActivityForResult(intent, requestCode);
        }
    }

    Context context() {
        return sContext;
    }

    static void setPendingCapture(File file) {
        sPendingCapture = file;
    }

    /**
     * @return local file paths of the picked or captured images (empty when there are none)
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        // The camera answers without data; its photo is in the file handed to it.
        if (paths.isEmpty() && sPendingCapture != null && sPendingCapture.length() > 0) {
            paths.add(sPendingCapture.getAbsolutePath());
        }
        sPendingCapture = null;
        return paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(sContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
