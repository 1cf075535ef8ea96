/*
 * Routes a click on the mine fragment's user area: with a logged-in user it opens UserInfoActivity
 * carrying mineInfo, otherwise RegisterActivity.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.UserInfoActivity;

import app.util.DebouncedClickListener;

public final class UserInfoClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public UserInfoClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        Intent intent;
        MineFragment fragment = host;
        if (fragment.loginUser != null) {
            // Copies the phone-binding flag from loginUser into mineInfo before mineInfo is put in
            // the Intent, so the extra matches the login record; mineInfo must be non-null
            // whenever loginUser is.
            fragment.mineInfo.isBindingTelphone = fragment.loginUser.isBindingTelphone;
            intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
            intent.putExtra("mineInfoRepBean", fragment.mineInfo);
        } else {
            intent = new Intent(fragment.getActivity(), RegisterActivity.class);
        }
        fragment.startActivity(intent);
    }
}
