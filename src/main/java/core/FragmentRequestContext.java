package core;

import androidx.fragment.app.Fragment;

/**
 * Base of BaseFragment. Its Lifecycle is the owner NetUserManager binds requests to: a request made
 * for this fragment delivers nothing once it is destroyed.
 */
public class FragmentRequestContext extends Fragment {
}
