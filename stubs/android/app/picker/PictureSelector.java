// Stand-in for Matisse (Matisse.from(...).choose(...) and its selection builder): opens the
// system's picture picker through PickerActivity; the activity gets request 100 back with the
// chosen Uris under "extra_result_selection", as Matisse hands them over.
package app.picker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Set;

import app.media.MimeType;

public class PictureSelector {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private boolean single;

    public PictureSelector(Activity activity) {
        this.activity = activity;
        this.mimeTypes = null;
    }

    public PictureSelector(PictureSelector from, Set<MimeType> mimeTypes) {
        this.activity = from.activity;
        this.mimeTypes = mimeTypes;
    }

    public void setSingle() {
        single = true;
    }

    // The system picker offers no camera, crop, preview, rotation or done-button settings, uses no
    // image engine and reports no selection or error events; these settings are taken and unused.
    public void enableCamera() {
    }

    public void setCrop(boolean crop) {
    }

    public void glideEngine() {
    }

    public void setPreview() {
    }

    public void setRotate() {
    }

    public void setShowDone() {
    }

    public void setCancelListener(Object listener) {
    }

    public void setErrorListener(Object listener) {
    }

    public void start() {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) types.add(type.mimeType);
        Intent intent = new Intent(activity, PickerActivity.class)
                .putStringArrayListExtra(PickerActivity.EXTRA_MIME_TYPES, types)
                .putExtra(PickerActivity.EXTRA_SINGLE, single);
        activity.startActivityForResult(intent, 100);
    }
}
