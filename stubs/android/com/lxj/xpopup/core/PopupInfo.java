// Stand-in for XPopup's popup settings (PopupInfo); the app sets none of them.
package com.lxj.xpopup.core;

public class PopupInfo {
}
