/*
 * Holds global debug switches and an in-memory log buffer that the print methods write to. Output
 * goes to Logcat under the tag REQUIEM. Nothing is written unless debugging is set. isValidUser
 * gates access by device ID when userProtected is set.
 */
package com.raltavel.RSL;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class RSLDebug {
  /**
   * Accumulates output only while both debugging and logging are true, except for printStackTrace,
   * which also appends when logging alone is set.
   */
  public static final StringBuffer log=new StringBuffer();
  public static boolean debugging=false;
  public static boolean userProtected=false;
  public static boolean lockNetworkToBuild=false;
  public static boolean simHasAlpha=false;
  public static boolean netDebugging=false;
  public static boolean logging=false;
  public static final String TAG="REQUIEM";
  public static String deviceId;
  private static String[] userList={"000000000000000","358279016833194","355752021286270",
  "358279014247579","358279011521547","358279011317813","355752021748824",
  "358279011047873","358279013797053","358279019751542"};

  /**
   * Unlike println(String), this overload appends to the log buffer with no newline.
   */
  public static void println(Object obj) {
    if(debugging) {
      Log.d(TAG,obj.toString());
      if(logging) log.append(obj.toString());
    }
  }

  public static void println(String str) {
    if(debugging) {
      Log.d(TAG,str);
      if(logging) log.append(str+"\n");
    }
  }

  public static void print(String str) {
    if(debugging) {
      Log.d(TAG,str);
      if(logging) log.append(str);
    }
  }

  /**
   * With debugging on, the trace goes through println to Logcat and the buffer. Otherwise, when
   * logging is set, it goes only to the buffer.
   */
  public static void printStackTrace(Throwable exception) {
    StringWriter sw=new StringWriter();
    exception.printStackTrace(new PrintWriter(sw));
    if(debugging) println(sw.toString());
    else if(logging) log.append(sw.toString());
  }

  /**
   * Deliberately dereferences null so the caught exception carries the current call stack, which
   * is then printed.
   */
  public static void dumpStack() {
    try {
      Object obj=null;
      obj.toString();
    } catch(NullPointerException npe) {
      printStackTrace(npe);
    }
  }

  /**
   * Returns true whenever userProtected is false. Otherwise it reads the device ID through
   * RSLMainApp.app, stores it in deviceId, and returns true only on a case-insensitive match
   * against userList. A null ID returns false.
   */
  public static boolean isValidUser() {
    boolean userFound=false;

    if(!userProtected) {
      userFound=true;
    }
    else {
      TelephonyManager telephonyManager=(TelephonyManager) RSLMainApp.app.getSystemService(Context.TELEPHONY_SERVICE);
      deviceId=telephonyManager.getDeviceId();
      RSLDebug.println("deviceId "+deviceId);
      if(deviceId!=null) {
        for(int ctr=0;ctr<userList.length;ctr++) {
          if(deviceId.equalsIgnoreCase(userList[ctr])) {
            RSLDebug.println("-------------->USER FOUND: "+deviceId+"!");
            userFound=true;
            break;
          }
        }
        if(!userFound) {
          RSLDebug.println("-------------->INVALID USER: "+deviceId+"...");
        }
      }
    }
    return(userFound);
  }

}
