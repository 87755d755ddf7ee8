/*
 * Measures elapsed wall-clock milliseconds across pause and resume. Time before a pause is banked
 * in totalElapsedTime, and each resume restarts startTime. tick reports the interval since the
 * previous tick or resume. Static helpers format millisecond counts as text.
 */
package com.raltavel.RSL;

public class StopWatch {
  private long startTime,lastTickTime;
  private long totalElapsedTime;
  private long elapsedTime;
  public boolean running=false;

  /**
   * For example, 125000 ms gives 2 minutes and 5 seconds, which formats as "2:05".
   */
  public static String getTimeInMinSecs(long elapsedTime) {
    long seconds=(elapsedTime/1000)%60;
    long minutes=(elapsedTime/1000)/60;
    return(minutes+(seconds<10?":0"+seconds:":"+seconds));
  }

  /**
   * Seconds with one tenths digit: 12345 ms gives "12.3".
   */
  public static String getTimeString(long elapsedTime) {
    return((elapsedTime/1000)+"."+((elapsedTime%1000)/100));
  }

  /**
   * While running, this refreshes the cached total. When stopped, it returns the last cached
   * value. Totals above Integer.MAX_VALUE ms are truncated by the int cast.
   */
  public int getElapsedTime() {
    if(running) elapsedTime=totalElapsedTime+(System.currentTimeMillis()-startTime);
    return((int) elapsedTime);
  }
  
  public String getTimeInMinSecs() {
    return(getTimeInMinSecs(getElapsedTime()));
  }

  public String getTimeString() {
    return(getTimeString(getElapsedTime()));
  }

  public void pause() {
    if(running) {
      totalElapsedTime=getElapsedTime();
    }
    running=false;
  }

  public void resume() {
    if(!running) {
      lastTickTime=startTime=System.currentTimeMillis();
      running=true;
    }    
  }

  /**
   * Clears running first so that resume actually resets startTime.
   */
  public void start() {
    running=false;
    totalElapsedTime=elapsedTime=0;
    resume();
    lastTickTime=startTime;  
  }

  public int stop() {
    int returnValue=getElapsedTime();
    running=false;
    return(returnValue);
  }

  public int tick() {
    long currentTime=System.currentTimeMillis();
    int timePassed=(int) (currentTime-lastTickTime);
    lastTickTime=currentTime;
    return(timePassed);
  }

}
