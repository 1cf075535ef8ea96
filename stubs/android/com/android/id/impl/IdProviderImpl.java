// Stand-in for the OEM device-id provider (com.android.id.impl.IdProviderImpl), as on a device
// without the service: it holds no id.
package com.android.id.impl;

public class IdProviderImpl {
}
