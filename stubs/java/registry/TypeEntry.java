// Plain declaration of Glide's ResourceDecoderRegistry.Entry, for the dead Glide code in
// download.callback.CallbackAdapter (kind 15). Not wired into anything.
package registry;

public class TypeEntry {
    public Class decodeType;
    public Class encodeType;
}
