package core;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of BaseActivity. Its Lifecycle is the owner NetUserManager binds requests to: a request made
 * for this screen delivers nothing once it is destroyed.
 */
public abstract class ActivityRequestContext extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }
}
