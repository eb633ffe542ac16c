package be.syrenix.kranten;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name derived from the application id for push messaging.
     */
    public static final String C2D_MESSAGE = "be.examplemaker.kranten.be.formulaonenewsfree.permission.C2D_MESSAGE";
  }
}
