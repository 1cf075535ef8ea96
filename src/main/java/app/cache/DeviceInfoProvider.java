/*
 * Declares lookups for device identifiers and whether the app runs in the background.
 */
package app.cache;

public interface DeviceInfoProvider {
	
    /**
     * 获取该设备的操作系统标识。
     */
	String getAndroidId();

	String getSubscriberId();
	// 获取APP是否处于后台状态。
	boolean isBackgroundRunning();
}
