/* Stand-in for the device-id SDK's native library libmsaoaidsec.so, which GlobleApplication loads
 * with System.loadLibrary. Empty: it only has to load on the JVM that Robolectric runs. */
int msaoaidsec_stand_in;
