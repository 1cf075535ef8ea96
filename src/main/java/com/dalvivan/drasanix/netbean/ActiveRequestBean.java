package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class ActiveRequestBean implements Serializable {
  /**
   * phoneType : Android
   * phoneModel : Android SDK built for x86
   * oaid : null
   * systemVersion : Android 10
   * brand : OPPO
   */

  public String phoneType;
  public String deviceNumber;//设备唯一编号
  public String phoneModel;//型号
  public String phoneIdent;//手机ident
  public String imei;//imei
  /**
   * oaid may arrive as null, as in the sample.
   */
  public String oaid;
  public String systemVersion;//设备系统版本
  public String brand;//厂商
  /**
   * userId is 0 until a caller sets it.
   */
  public int userId;
}
