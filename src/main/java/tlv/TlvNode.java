package tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Object representation of a single parsed TLV.
 * Can contain child TLVs as well
 */
public class TlvNode extends TlvBase{

    /**
     * Filled on every decode by parseChildren. It stays empty when the value does not split
     * exactly into complete TLVs.
     */
    private final List<TlvNode> children = new ArrayList<>();

    /**
     * Starts empty, so getValue, toString and childrenMatchLength work before any decode.
     */
    private byte[] value = new byte[0];

    private void parseChildren() {
        // Cleared first, so a node decoded twice does not keep children from its earlier payload.
        children.clear();

        int length = this.value.length;

        // parse every child of the payload
        int readBytes = 0;
        while (readBytes < length) {
            TlvNode childTlv = new TlvNode();

            // note that the length includes the tag as well as the length itself
            int tlvLen = childTlv.decode(Arrays.copyOfRange(value, readBytes, length));
            // A zero or negative result would not advance readBytes, so the loop stops instead of
            // spinning forever.
            if (tlvLen > 0) {
                readBytes += tlvLen;
                children.add(childTlv);
            } else {
                break;
            }
        }

        // After a break, the children cover only part of the value. For example, if children total
        // 3 bytes of a 5-byte value, 3 != 5 and the value is kept with no children.
        if (!childrenMatchLength()) {
            children.clear();
        }
    }

    /**
     * Returns null for null input or when the bytes do not begin with a complete TLV. Bytes after
     * the first TLV are ignored.
     */
    public static TlvNode parse(byte[] data) {
        if (data == null) {
            return null;
        }

        TlvNode tlv = new TlvNode();
        int tlvLen = tlv.decode(data);
        return (tlvLen > 0) ? tlv : null;
    }

    private boolean childrenMatchLength() {
        // sanity check if all children together have same size as value
        int childrenLen = 0;
        for (TlvNode child : children) {
            childrenLen += child.getTotalLength();
        }
        return childrenLen == value.length;
    }

    @Override
    public int decode(byte[] data) {
        // invoke parent and parse children as well
        int headerLen = super.decode(data);
        if (headerLen > 0) {
            int valueLen = getHeader().getLength();
            // Written as a subtraction so headerLen + valueLen cannot overflow. For example, with
            // header 2, length 10 and 8 bytes given, 10 > 6, so it returns 0.
            if (valueLen < 0 || valueLen > data.length - headerLen) {
                return 0;
            }
            int tlvLen = headerLen + valueLen;
            value = Arrays.copyOfRange(data, headerLen, tlvLen);
            setRawBytes(Arrays.copyOfRange(data, 0, tlvLen));
            // Must run after value is assigned, because parseChildren reads it.
            parseChildren();
            return tlvLen;
        } else {
            return headerLen;
        }
    }

    /**
     * Returns first TLV matching given tag in this TLV tree.
     */
    public TlvNode findChild(TlvTag tag) {
        if (getTag().equals(tag)) {
            return this;
        }

        for (TlvNode child : getChildren()) {
            TlvNode childResult = child.findChild(tag);
            if (childResult != null) {
                return childResult;
            }
        }

        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TlvNode> getChildren() {
        return children;
    }

    public byte[] getValue() {
        return Arrays.copyOf(value, value.length);
    }

    @Override
    public String toString() {
        return String.format("%s || Value: %s",
                super.toString(), Commands2.bytesToString(value));
    }
}
