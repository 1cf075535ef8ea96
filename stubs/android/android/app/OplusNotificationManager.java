// Stand-in for the OEM notification manager type (android.app.OplusNotificationManager) that the
// heytap open-id code holds; no such service exists here.
package android.app;

public class OplusNotificationManager {
}
