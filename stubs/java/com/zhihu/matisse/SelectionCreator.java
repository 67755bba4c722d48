/*
 * Builds a platform pick intent limited to the chosen image types, wrapped in a chooser with a
 * camera capture when capture is on, and leaves the capture's target file in Matisse for
 * obtainPathResult to read.
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

/**
 * Stand-in for Matisse's selection builder. The options the platform picker can't honour
 * (countable, orientation, thumbnail scale, image engine) are accepted and kept only.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.mimeType;
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // Unlike Matisse, which stops the pick at maxSelectable items, this only lets the platform
        // picker allow several items when the limit is above one and never enforces the count.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);

        Intent intent = pick;
        Matisse.setPendingCapture(null);
        if (mCapture && mCaptureStrategy != null) {
            Intent capture = captureIntent();
            if (capture != null) {
                intent = Intent.createChooser(pick, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        mMatisse.startForResult(intent, requestCode);
    }

    // The camera writes into a new file, shared through the app's FileProvider.
    private Intent captureIntent() {
        try {
            File dir = mCaptureStrategy.isPublic
                    ? mMatisse.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    : new File(mMatisse.context().getFilesDir(), "matisse");
            if (dir == null) {
                return null;
            }
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(mMatisse.context(), mCaptureStrategy.authority, file);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Matisse.setPendingCapture(file);
            return capture;
        } catch (IllegalArgumentException e) {
            // The authority's paths don't cover the file: picking still works, capture is left out.
            return null;
        }
    }
}
