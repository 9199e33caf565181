// Plain declaration of the provider group behind suppliers/IndexedSupplier (a group of ad SDK lambdas that
// nothing creates). Not wired into anything.
package com.remote.api;

public class RemoteApi {
    public static Object provideFirst() { return null; }
    public static Object provideSecond() { return null; }
    public static Object provideThird() { return null; }
    public static Object provideFourth() { return null; }
    public static Object provideFifth() { return null; }
    public static Object provideSixth() { return null; }
    public static Object provideSeventh() { return null; }
    public static Object provideEighth() { return null; }
    public static Object provideNinth() { return null; }
    public static Object provideTenth() { return null; }
    public static Object provideEleventh() { return null; }
    public static Object provideTwelfth() { return null; }
    public static Object provideThirteenth() { return null; }
    public static Object provideFourteenth() { return null; }
    public static Object provideFifteenth() { return null; }
    public static Object provideDefault() { return null; }
}
