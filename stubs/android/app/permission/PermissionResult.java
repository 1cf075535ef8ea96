// Stand-in for RxPermissions' Permission: the combined result of one request.
package app.permission;

public class PermissionResult {
    public final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }
}
