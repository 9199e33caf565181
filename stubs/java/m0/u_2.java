// Stand-in for the csj ad SDK's ad load type (TTAdLoadType).
package m0;

public enum u_2 {
    LOAD, UNKNOWN
}
