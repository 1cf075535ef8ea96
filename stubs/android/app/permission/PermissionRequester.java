// Stand-in for RxPermissions: asks the activity for runtime permissions through a headless
// fragment and emits the result as an RxJava 2 Observable.
package app.permission;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

public class PermissionRequester {
    public static final Object TRIGGER = new Object();
    private static final String TAG = "PermissionRequester";
    public final PermissionFragment fragment;

    public PermissionRequester(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment existing = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new PermissionFragment();
            fm.beginTransaction().add(existing, TAG).commitNow();
        }
        this.fragment = existing;
    }

    /** Emits one result: granted when every permission is granted. */
    public Observable<PermissionResult> request(String... permissions) {
        return Observable.create(emitter -> fragment.request(permissions, emitter));
    }

    /** Turns each upstream item into a request, emitting whether all permissions were granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(o -> request(permissions)).map(result -> result.granted);
    }

    public static class PermissionFragment extends Fragment {
        public boolean logging;
        private ObservableEmitter<PermissionResult> pending;

        void request(String[] permissions, ObservableEmitter<PermissionResult> emitter) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new PermissionResult(true));
                emitter.onComplete();
                return;
            }
            // Only one pending request is kept, so a second request made before the answer
            // replaces the first, which then never emits; RxPermissions keeps a subject per
            // permission, so overlapping requests each get an answer.
            pending = emitter;
            requestPermissions(missing.toArray(new String[0]), 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (logging) Log.d(TAG, permissions[i] + " granted: " + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
                granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (pending != null) {
                pending.onNext(new PermissionResult(granted));
                pending.onComplete();
                pending = null;
            }
        }
    }
}
