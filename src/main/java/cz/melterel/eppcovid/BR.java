package cz.melterel.eppcovid;

/**
 * Ids of the bindable fields; the layouts declare no variables, so only _all stands here.
 */
public class BR {
  public static final int _all = 0;
}
