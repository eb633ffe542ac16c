package be.syrenix.kranten;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "be.examplemaker.kranten.be.formulaonenewsfree";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "formulaonenewsfree";
  public static final int VERSION_CODE = 15100;
  public static final String VERSION_NAME = "1.5.1";
}
