// Stand-in for the csj ad SDK's privacy controller base (TTCustomController). The stand-in SDK reads
// no device data, so it consults none of the subclass's answers.
package m0;

public abstract class L {
}
