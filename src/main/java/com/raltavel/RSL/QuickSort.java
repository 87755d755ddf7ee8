/*
 * Sorts a List or Object array in place with a supplied Comparator, using a median-of-three
 * quicksort that leaves ranges of six or fewer elements unsorted and then one insertion-sort pass
 * over the whole range to finish them. The List and array versions are line-for-line copies, so a
 * change to one needs the same change in the other. Each public sort overload runs quickSort and
 * then InsertionSort over indices 0 to count-1. An empty range (count 0) gives right=-1, which
 * neither phase enters.
 */
package com.raltavel.RSL;

import java.util.Comparator;
import java.util.List;

public class QuickSort {

  /**
   * Shifts each element left past larger predecessors; because the comparison is strict, equal
   * elements keep their order, and it runs fast on the nearly sorted input quickSort leaves.
   */
  public static void InsertionSort(List lst, int startOffset, int endOffset, Comparator cmp) {
    Object obj;
    int position;
    for(int ctr=startOffset+1;ctr<=endOffset;ctr++) {
      obj=lst.get(ctr);
      for(position=ctr;(position>startOffset)&&(cmp.compare(lst.get(position-1),obj)>0);position--)
        lst.set(position,lst.get(position-1));
      lst.set(position,obj);
    }
  }

  public static void InsertionSort(Object[] lst, int startOffset, int endOffset, Comparator cmp) {
    Object obj;
    int position;
    for(int ctr=startOffset+1;ctr<=endOffset;ctr++) {
      obj=lst[ctr];
      for(position=ctr;(position>startOffset)&&(cmp.compare(lst[position-1],obj)>0);position--)
        lst[position]=lst[position-1];
      lst[position]=obj;
    }
  }

  /**
   * Recursion stops when right-left is 4 or less, for example left=0 and right=4. That range is
   * left for InsertionSort to finish.
   */
  public static void quickSort(List a, int left, int right, Comparator cmp) {
    int i,j,center;
    Object pivot;

    if((right-left)>4) {
      center=(left+right)/2;
      // These three compare-and-swaps order a[left], a[center] and a[right]. As a result a[left]
      // is at most the pivot and stops the j scan, and a[right] is at least the pivot.
      if(cmp.compare(a.get(left),a.get(center))>0) swap(a,left,center);
      if(cmp.compare(a.get(left),a.get(right))>0) swap(a,left,right);
      if(cmp.compare(a.get(center),a.get(right))>0) swap(a,center,right);
      // The median is parked at right-1, so the pivot itself stops the i scan without a bounds
      // check.
      swap(a,center,right-1);pivot=a.get(right-1);
      for(i=left,j=right-1;;) {
        while(cmp.compare(a.get(++i),pivot)<0);
        while(cmp.compare(a.get(--j),pivot)>0);
        if(j<i) break;
        else {
          swap(a,i,j);
        }
      }
      // Puts the pivot at i, its final position. Both sides are then sorted recursively.
      swap(a,i,right-1);
      quickSort(a,left,j,cmp);
      quickSort(a,i+1,right,cmp);
    }
    return;
  }

  /**
   * Array twin of the List quickSort above, with the same sentinels and cutoff.
   */
  public static void quickSort(Object[] a, int left, int right, Comparator cmp) {
    int i,j,center;
    Object pivot;

    if((right-left)>4) {
      center=(left+right)/2;
      if(cmp.compare(a[left],a[center])>0) swap(a,left,center);
      if(cmp.compare(a[left],a[right])>0) swap(a,left,right);
      if(cmp.compare(a[center],a[right])>0) swap(a,center,right);
      swap(a,center,right-1);pivot=a[right-1];
      for(i=left,j=right-1;;) {
        while(cmp.compare(a[++i],pivot)<0);
        while(cmp.compare(a[--j],pivot)>0);
        if(j<i) break;
        else {
          swap(a,i,j);
        }
      }
      swap(a,i,right-1);
      quickSort(a,left,j,cmp);
      quickSort(a,i+1,right,cmp);
    }
    return;
  }

  public static void sort(List lst, int count, Comparator cmp) {
    quickSort(lst,0,count-1,cmp);
    InsertionSort(lst,0,count-1,cmp);
  }

  public static void sort(List lst, Comparator cmp) {
    quickSort(lst,0,lst.size()-1,cmp);
    InsertionSort(lst,0,lst.size()-1,cmp);
  }

  public static void sort(Object[] lst, int count, Comparator cmp) {
    quickSort(lst,0,count-1,cmp);
    InsertionSort(lst,0,count-1,cmp);
  }

  public static void sort(Object[] lst, Comparator cmp) {
    quickSort(lst,0,lst.length-1,cmp);
    InsertionSort(lst,0,lst.length-1,cmp);
  }

  private static void swap(List lst, int a, int b) {
    Object dummy=lst.get(a);
    lst.set(a,lst.get(b));
    lst.set(b,dummy);
  }

  private static void swap(Object[] lst, int a, int b) {
    Object dummy=lst[a];
    lst[a]=lst[b];
    lst[b]=dummy;
  }

}
