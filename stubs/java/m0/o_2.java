// Stand-in for the csj ad SDK's location value (TTLocation); only named as a return type.
package m0;

public class o_2 {
}
