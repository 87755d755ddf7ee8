/*
 * Robolectric unit tests of three things: RSLDebug's two log flags, StopWatch's time formats and
 * pause behaviour, and QuickSort on arrays, on lists and on a list's leading part.
 */
package com.raltavel.RSL;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSLTest {

  /**
   * Makes one call of each print method under the given flags and returns what reached the log.
   * Both flags are switched off again afterwards so later tests start quiet.
   */
  String logged(boolean debugging, boolean logging) {
    RSLDebug.log.setLength(0);
    RSLDebug.debugging=debugging;
    RSLDebug.logging=logging;
    RSLDebug.println("a");
    RSLDebug.print("b");
    RSLDebug.println((Object) "c");
    RSLDebug.printStackTrace(new Exception("d"));
    RSLDebug.debugging=RSLDebug.logging=false;
    return(RSLDebug.log.toString());
  }

  @Test
  public void debugFlagsDecideWhatReachesTheLog() {
    // With logging off nothing is kept, whether or not debugging is on.
    assertEquals("",logged(false,false));
    assertEquals("",logged(true,false));
    // Logging without debugging keeps only the stack trace.
    assertTrue(logged(false,true).startsWith("java.lang.Exception: d"));
    String log=logged(true,true);
    // With both flags on, the log holds a, a newline, then b and c with nothing between them, then
    // the trace, and it ends with a newline.
    assertTrue(log.startsWith("a\nbcjava.lang.Exception: d"));
    assertTrue(log.endsWith("\n"));
  }

  @Test
  public void stopWatchFormatsAndFreezesWhilePaused() throws InterruptedException {
    assertEquals("2:05",StopWatch.getTimeInMinSecs(125000));
    assertEquals("1:40",StopWatch.getTimeInMinSecs(100000));
    // 12345 ms is 12.345 s and shows as 12.3. 99 ms shows as 0.0, so tenths are cut off rather
    // than rounded.
    assertEquals("12.3",StopWatch.getTimeString(12345));
    assertEquals("0.0",StopWatch.getTimeString(99));
    StopWatch watch=new StopWatch();
    watch.start();
    Thread.sleep(30);
    watch.pause();
    int paused=watch.getElapsedTime();
    // Sleeps can overrun, so elapsed times are checked only as lower bounds. The exception is the
    // paused reading, which must not change at all.
    assertTrue(paused>=30);
    Thread.sleep(30);
    assertEquals(paused,watch.getElapsedTime());
    watch.resume();
    Thread.sleep(30);
    assertTrue(watch.stop()>=paused+30);
  }

  @Test
  public void quickSortSortsListsArraysAndLeadingCounts() {
    Comparator<Integer> cmp=Comparator.naturalOrder();
    Random random=new Random(7);
    Integer[] values=new Integer[40];
    // Forty draws from 0 to 9 guarantee duplicate keys, and seed 7 gives the same data on every
    // run.
    for(int ctr=0;ctr<values.length;ctr++) values[ctr]=random.nextInt(10);
    Integer[] expected=values.clone();
    Arrays.sort(expected);

    Integer[] array=values.clone();
    QuickSort.sort(array,cmp);
    assertArrayEquals(expected,array);

    List<Integer> list=new ArrayList<Integer>(Arrays.asList(values));
    QuickSort.sort(list,cmp);
    assertEquals(Arrays.asList(expected),list);

    list=new ArrayList<Integer>(Arrays.asList(values));
    // Only the first 20 elements are sorted; the last 20 must keep their original order.
    QuickSort.sort(list,20,cmp);
    Integer[] head=Arrays.copyOf(values,20);
    Arrays.sort(head);
    assertEquals(Arrays.asList(head),list.subList(0,20));
    assertEquals(Arrays.asList(values).subList(20,40),list.subList(20,40));
  }
}
